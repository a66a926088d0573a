/*
 * Persists whether the device is enrolled and uses that flag to choose the wizard's result
 * condition. The flag is read and written under PARAM_1 around the base class's own load and save,
 * and createResultProvider wraps it in an AntiTheftNavGraph.FlagCondition.
 */
package enrollment2;

import app.wizard2.PageScreenProvider;
import app.wizard2.ResultProvider;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import params.StateKeys;

public class EnrollmentStateFragment extends PageScreenProvider {

	public static final StateKeys ENROLLED_STATE_KEY = StateKeys.PARAM_1;

	public boolean enrolled = false;

	@Override
	public void onSettingsLoaded(StateReader stateReader) {
		// The flag is read before super runs, so it is already loaded when the base class
		// continues.
		enrolled = stateReader.readBoolean(ENROLLED_STATE_KEY);
		super.onSettingsLoaded(stateReader);
	}

	@Override
	public void onSettingsSaved(StateWriter stateWriter) {
		stateWriter.writeBoolean(ENROLLED_STATE_KEY, enrolled);
		super.onSettingsSaved(stateWriter);
	}

	@Override
	public ResultProvider createResultProvider() {
		return new AntiTheftNavGraph.FlagCondition(enrolled);
	}
}
