/*
 * Tracks open DialogFragments in one shared list so they can be closed together: addManager skips
 * duplicates, reset dismisses those still attached and empties the list, and destroy also drops
 * the singleton.
 */
package com.sy.sdk.ui.manager;

import android.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
	private static DialogManager instance;
	private List<DialogFragment> dialogs = new ArrayList<DialogFragment>();

	public static synchronized DialogManager getInstance() {
		if (instance == null)
			instance = new DialogManager();
		return instance;
	}

	public void addManager(DialogFragment dialog) {
		if (!dialogs.contains(dialog))
			dialogs.add(dialog);
	}

	public void removeDialog(DialogFragment dialog) {
		dialogs.remove(dialog);
	}

	public void reset() {
		// Loops over a copy so a dismiss that removes entries cannot break the iteration.
		for (DialogFragment d : new ArrayList<DialogFragment>(dialogs)) {
			if (d.isAdded())
				d.dismiss();
		}
		dialogs.clear();
	}

	public void destroy() {
		reset();
		instance = null;
	}
}
