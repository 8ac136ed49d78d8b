/*
 * Plays the Story activity under Robolectric by clicking choice buttons by their label, then
 * checks the ending text and the number of buttons left. Play takes the layout built by TouchBase
 * as the content view's first child, so index 1 is the story text.
 */
package ralriLor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.ViewGroup;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {

	void Play(String[] choices, String... results) {
		ViewGroup page = (ViewGroup) ((ViewGroup) Robolectric.setupActivity(Story.class).findViewById(android.R.id.content)).getChildAt(0);
		for (String choice : choices) {
			int i = 2;
			// Looks for the exact label starting at the first button; a label that is not there
			// runs past the last child and the test fails with an exception.
			while (!((TextView) page.getChildAt(i)).getText().equals(choice))
				i++;
			page.getChildAt(i).performClick();
		}
		// The button count is added so an ending can be asserted as "buttons: 0".
		String shown = ((TextView) page.getChildAt(1)).getText() + "\nbuttons: " + (page.getChildCount() - 2);
		for (String result : results)
			assertTrue(shown, shown.contains(result));
	}

	@Test
	public void bowingEndsAsANetworkStar() {
		Play(new String[] { "Wrestle the zombie on air", "Bow to the crowd" }, "Final score: 2050",
				"Newest network star!");
	}

	@Test
	public void fightingOnDiesOfLostLife() {
		// The death screen shows the death text with the results appended and no buttons.
		Play(new String[] { "Wrestle the zombie on air", "Keep fighting" }, "You finally succumb to your wounds",
				"Deaths: 1 no bonus = 0", "Final score: 1350", "Basic cable", "buttons: 0");
	}

	@Test
	public void coolStopsAtItsLowerBound() {
		Play(new String[] { "Read the autocue" }, "Final score: 400", "Reality reject");
	}
}
