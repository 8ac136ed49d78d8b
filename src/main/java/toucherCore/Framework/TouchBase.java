/*
 * Runs a branching story read from XML as an Android activity. onCreate maps every event element
 * by id, has the subclass initialize the stats, and shows the first event or the one
 * GoDirectlyToEvent names. Each event shows its text, an optional drawable found by field name,
 * and one button per choice. Choose applies the choice's stat changes, checks for death, then
 * follows its go attribute. A screen with no buttons gets the score summary from the subclass
 * hooks.
 */
package toucherCore.Framework;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TouchBase extends Activity {

	Stats stats = new Stats();
	/**
	 * A duplicate id keeps the element that comes last in document order.
	 */
	HashMap<String, Element> events = new HashMap<String, Element>();
	/**
	 * Children 0 and 1 are the picture and the text; choice buttons start at index 2, which Show
	 * and StoryTest rely on.
	 */
	LinearLayout page;
	ImageView picture;
	TextView text;

	public abstract boolean ShowGalleryButton();
	public abstract boolean ShouldDisplayAdMobAds();
	public abstract String ReturnFlurryID();
	public abstract String ReturnInterstitialID();
	public abstract int GetDeadImage();
	public abstract InputStream GetStoryXml();
	public abstract Score GetFirstScore(Stats t);
	public abstract Score GetSecondScore(Stats t);
	public abstract Score GetThirdScore(Stats t);
	public abstract Score GetFourthScore(Stats t);
	public abstract String GetFinalScore(Stats t);
	public abstract PlayerLevel GetLevelResults(Stats t);
	public abstract void InitializeStats(Stats t);
	public abstract String GetDefaultDeathText(String deathType);
	public abstract void OnDeath(Stats t, String deathType);
	public abstract Boolean IsDead(Stats t, String deathType);
	public abstract Class GetDrawableResourceClass();
	public abstract String GoDirectlyToEvent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.addView(picture = new ImageView(this));
		page.addView(text = new TextView(this));
		setContentView(page);
		NodeList list;
		try {
			// Any parser or configuration failure is rethrown unchecked, so the activity does not
			// start.
			list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(GetStoryXml()).getElementsByTagName("event");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		for (int i = 0; i < list.getLength(); i++)
			events.put(((Element) list.item(i)).getAttribute("id"), (Element) list.item(i));
		// This must run before the first ShowEvent, because an event without choices calls Results
		// at once, and Results reads stats.
		InitializeStats(stats);
		String first = GoDirectlyToEvent();
		// With no direct event, the first event in document order starts; an id missing from the
		// map gives null here.
		ShowEvent(first == null ? (Element) list.item(0) : events.get(first));
	}

	void ShowEvent(Element event) {
		String image = event.getAttribute("image");
		try {
			// An empty image attribute maps to resource 0. Otherwise the attribute names a static
			// int field on the class that GetDrawableResourceClass returns, and it is read by
			// reflection.
			Show(event.getAttribute("text"), image.isEmpty() ? 0 : GetDrawableResourceClass().getField(image).getInt(null), event.getElementsByTagName("choice"));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	void Show(String story, int image, NodeList choices) {
		// Removes the previous screen's buttons and keeps the picture and text at indexes 0 and 1.
		page.removeViews(2, page.getChildCount() - 2);
		text.setText(story);
		picture.setImageResource(image);
		// choices is null on the death screen, which therefore gets no buttons.
		for (int i = 0; choices != null && i < choices.getLength(); i++) {
			Element choice = (Element) choices.item(i);
			Button button = new Button(this);
			button.setText(choice.getAttribute("text"));
			button.setOnClickListener(v -> Choose(choice));
			page.addView(button);
		}
		// No buttons means an ending, so the summary is appended under the story text.
		if (page.getChildCount() == 2)
			text.append(Results());
	}

	/**
	 * Each stat whose name appears as an attribute gets that attribute's delta added, clamped
	 * below at min. For example, value 1, min 0 and a delta of -3 gives 0.
	 */
	void Choose(Element choice) {
		for (String name : stats.stats.keySet()) {
			Stats.Stat s = stats.GetStat(name);
			if (choice.hasAttribute(name))
				s.value = Math.max(s.min, s.value + Integer.parseInt(choice.getAttribute(name)));
		}
		// Death is checked only after every change is applied. The first stat in insertion order
		// that is critical and that IsDead confirms ends the story, and its name becomes the death
		// type.
		for (String name : stats.stats.keySet())
			if (stats.InCriticalState(name) && IsDead(stats, name)) {
				OnDeath(stats, name);
				Show(GetDefaultDeathText(name), GetDeadImage(), null);
				return;
			}
		ShowEvent(events.get(choice.getAttribute("go")));
	}

	/**
	 * Up to four score rows are added, with null ones skipped, then the final score and the level
	 * reached.
	 */
	String Results() {
		String r = "";
		for (Score s : new Score[] { GetFirstScore(stats), GetSecondScore(stats), GetThirdScore(stats), GetFourthScore(stats) })
			if (s != null)
				r += "\n" + s.line;
		r += "\nFinal score: " + GetFinalScore(stats);
		PlayerLevel l = GetLevelResults(stats);
		String[] titles = { l.Level1Title, l.Level2Title, l.Level3Title, l.Level4Title, l.Level5Title };
		String[] scores = { l.Level1Score, l.Level2Score, l.Level3Score, l.Level4Score, l.Level5Score };
		// LevelAchieved 2 picks Level2Title and Level2Score; a value outside 1 to 5 throws
		// ArrayIndexOutOfBoundsException.
		return r + "\n" + titles[l.LevelAchieved - 1] + " (" + scores[l.LevelAchieved - 1] + ")";
	}
}
