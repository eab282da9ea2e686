// Stand-in for the host platform's filter component: a servlet filter whose doFilter hands
// on to handleDoFilter.
package atg.servlet;

import atg.nucleus.GenericService;
import java.io.IOException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public abstract class GenericFilterService extends GenericService implements Filter {
  public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
    throws IOException, ServletException {
    handleDoFilter(pRequest, pResponse, pChain);
  }

  protected abstract void handleDoFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
    throws IOException, ServletException;
}
