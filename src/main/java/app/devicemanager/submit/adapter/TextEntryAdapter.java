/*
 * Labels each Team row in a spinner with its team name, reusing LabelAdapter for both the selected
 * view and the drop-down list.
 */
package app.devicemanager.submit.adapter;

import android.content.Context;

import app.model.team.Team;

import java.util.List;

/**
 * Teams spinner of AddNewActivity, showing each team's name.
 */
public final class TextEntryAdapter extends LabelAdapter<Team> {
    public TextEntryAdapter(Context context, int resource, List<Team> teams) {
        super(context, resource, teams);
    }

    @Override
    String getLabel(Team team) {
        return team.getTeamName();
    }
}
