// Stand-in for the host platform's scenario manager: its configuration (action and event
// registries) read from the configuration file when started.
package atg.process;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.process.configuration.ProcessManagerConfiguration;

import java.io.File;
import java.io.IOException;

public class ProcessManagerService extends GenericService {
  private String mConfigurationFile;
  private final ProcessManagerConfiguration mProcessManagerConfiguration = new ProcessManagerConfiguration();

  /** The path of the configuration file. */
  public String getConfigurationFile() { return mConfigurationFile; }
  public void setConfigurationFile(String pConfigurationFile) { mConfigurationFile = pConfigurationFile; }

  public ProcessManagerConfiguration getProcessManagerConfiguration() { return mProcessManagerConfiguration; }

  public void doStartService() throws ServiceException {
    if (mConfigurationFile == null)
      return;
    try {
      mProcessManagerConfiguration.readConfiguration(new File(mConfigurationFile));
    }
    catch (IOException e) {
      throw new ServiceException(e);
    }
  }
}
