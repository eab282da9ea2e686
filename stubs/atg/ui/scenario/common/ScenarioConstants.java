// Stand-in for the host platform's constants of the scenario editor.
package atg.ui.scenario.common;

public interface ScenarioConstants {
}
