// Stand-in for the host platform's RQL statement: parses "ALL" and comparisons of a property
// with a parameter (?N), true/false, a number or a quoted text, joined with "and", and runs
// the statement on a view.
package atg.repository.rql;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RqlStatement {
  private static final Pattern COMPARISON =
    Pattern.compile("\\s*([\\w.]+)\\s*(=|!=)\\s*(\\?\\d+|true|false|-?\\d+(?:\\.\\d+)?|\"[^\"]*\"|'[^']*')\\s*",
                    Pattern.CASE_INSENSITIVE);

  private final RqlQuery mQuery;

  private RqlStatement(RqlQuery pQuery) { mQuery = pQuery; }

  public static RqlStatement parseRqlStatement(String pText) throws RepositoryException {
    String text = pText.trim();
    List<RqlQuery.Comparison> comparisons = new ArrayList<>();
    if (!text.equalsIgnoreCase("ALL")) {
      for (String part : text.split("(?i)\\s+and\\s+")) {
        Matcher m = COMPARISON.matcher(part);
        if (!m.matches()) throw new RepositoryException("unsupported RQL: " + pText);
        comparisons.add(new RqlQuery.Comparison(m.group(1), m.group(2).equals("="), m.group(3)));
      }
    }
    return new RqlStatement(new RqlQuery(comparisons));
  }

  public RqlQuery getQuery() { return mQuery; }

  /** The matching items, the parameters standing for ?0, ?1, ...; null when none. */
  public RepositoryItem[] executeQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
    return pView.executeQuery(mQuery.getQuery(pView.getQueryBuilder(), pView, pParams));
  }

  public int executeCountQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
    return pView.executeCountQuery(mQuery.getQuery(pView.getQueryBuilder(), pView, pParams));
  }
}
