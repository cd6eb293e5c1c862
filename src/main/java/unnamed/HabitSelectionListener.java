package unnamed;

import com.garvavia.habits.HabitsFragment;

/**
 * Callback that receives the HabitsFragment in which a habit was selected.
 */
public interface HabitSelectionListener {
    void onHabitSelected(HabitsFragment habitsFragment);
}
