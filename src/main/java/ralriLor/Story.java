/*
 * Configures a story game on the TouchBase framework: it turns off the gallery button and AdMob
 * ads, supplies the story XML, death image and drawable class, and defines the player's stats,
 * death checks and end-of-game scoring. InitializeStats registers Life, Cool, Ratings and Deaths,
 * and OnDeath counts deaths. The three score methods each store their points in a field.
 * GetFinalScore and GetLevelResults add up those fields, so they reflect only what earlier score
 * calls stored.
 */
package ralriLor;

import java.io.InputStream;

import ralriLor.toucher.R;

import toucherCore.Framework.PlayerLevel;
import toucherCore.Framework.Score;
import toucherCore.Framework.Stats;
import toucherCore.Framework.TouchBase;

public class Story extends TouchBase {

	/**
	 * Points stored by the score methods and summed later; fourthScore is never assigned here, so
	 * it stays 0.
	 */
	int firstScore = 0;
	int secondScore = 0;
	int thirdScore = 0;
	int fourthScore = 0;
	int finalScore = 0;

	@Override
	public boolean ShowGalleryButton() {
		return false;
	}

	@Override
	public boolean ShouldDisplayAdMobAds() {
		return false;
	}

	@Override
	public String ReturnFlurryID() {
		return "YOUR_FLURRY_API_KEY";
	}

	@Override
	public String ReturnInterstitialID() {
		return "YOUR_ADMOB_INTERSTITIAL_ID";
	}

	@Override
	public int GetDeadImage() {		
		return R.drawable.skulls_and_smoke;
	}

	@Override
	public InputStream GetStoryXml() {
		return getResources().openRawResource(R.raw.story);
	}

	@Override
	public Score GetFirstScore(Stats t) {
		// Each Cool point is worth 30, so Cool 20 gives 600.
		firstScore = t.GetStat("Cool").value * 30;
		return new Score("" + t.GetStat("Cool").value, "X 30",
				"" + t.GetStat("Cool").value * 30, "Coolness");
	}

	@Override
	public Score GetSecondScore(Stats t) {
		secondScore = t.GetStat("Ratings").value * 30;
		return new Score("" + t.GetStat("Ratings").value, "X 30",
				"" + t.GetStat("Ratings").value * 30, "Ratings");
	}

	@Override
	public Score GetThirdScore(Stats t) {
		String mult = "no bonus";
		int score = 0;

		// A flat 100 only for a run with no deaths; any death gives 0, whatever the count.
		if (t.GetStat("Deaths").value == 0) {
			mult = "bonus!";
			score = 100;
		}

		thirdScore = score;
		return new Score("" + t.GetStat("Deaths").value, mult, "" + score,
				"Deaths");
	}

	@Override
	public Score GetFourthScore(Stats t) {
		return null;
	}

	@Override
	public String GetFinalScore(Stats t) {
		// Sum of the three stored parts, e.g. 600 + 750 + 100 = 1450.
		return "" + (firstScore + secondScore + thirdScore);
	}

	@Override
	public PlayerLevel GetLevelResults(Stats t) {
		PlayerLevel l = new PlayerLevel();

		l.Level1Score = "1700+";
		l.Level1Title = "Newest network star!";

		l.Level2Score = "1400+";
		l.Level2Title = "Promising primetime performer!";

		l.Level3Score = "1000+";
		l.Level3Title = "Basic cable";

		l.Level4Score = "600+";
		l.Level4Title = "Hardly a host";

		l.Level5Score = "Less than 600";
		l.Level5Title = "Reality reject";

		// Thresholds are checked from highest down, so the first match wins; a total of 1450 gets
		// level 2, since it is at least 1400 but under 1700.
		finalScore = firstScore + secondScore + thirdScore + fourthScore;

		if (finalScore >= 1700) {
			l.LevelAchieved = 1;
		} else if (finalScore >= 1400) {
			l.LevelAchieved = 2;
		} else if (finalScore >= 1000) {
			l.LevelAchieved = 3;
		} else if (finalScore >= 600) {
			l.LevelAchieved = 4;
		} else
			l.LevelAchieved = 5;

		return l;
	}

	@Override
	public void InitializeStats(Stats t) {
		// Clearing first means a restart does not keep stats from the previous run.
		t.Clear();

		t.AddStat("Life", 10, true, true, true, false, -9999, 0);
		t.AddStat("Cool", 0, true, false, true, false, 0, 0);
		t.AddStat("Ratings", 0, true, false, true, false, -9999, 0);
		t.AddStat("Deaths", 0, true, false, false, true, 0, 0);
	}

	@Override
	public String GetDefaultDeathText(String deathType) {
		// A null deathType would throw here, since equals is called on it.
		if (deathType.equals("infection"))
			return "You collapse to the ground and your body begins to convulse. The last thoughts through your head are 'I am infected... NO! NOT THAT!' And then there is only agonizing hunger.";
		else if (deathType.equals("death")) {
			return "You finally succumb to your wounds and collapse. Then the lights go out.";
		} else if (deathType.equals("Life")) {
			return "You finally succumb to your wounds and collapse. Then the lights go out.";
		} else if (deathType.equals("humanity")) {
			return "You feel your sense of will slipping away as the last remnants of your humanity is usurped by the virus. Now your choices are not your own. Everything you do is in the pursuit of fresh flesh.";
		} else {
			return "Sorry, you're adventure has come to an end. Try again.";
		}
	}

	@Override
	public void OnDeath(Stats t, String deathType) {
		t.GetStat("Deaths").value++;
	}

	@Override
	public Boolean IsDead(Stats t, String deathType) {
		// Infection and humanity each test their own stat first; every type, including those two
		// when their stat is not critical, still falls back to the Life check.
		if (deathType.equals("infection") && t.InCriticalState("Infect"))
			return true;
		else if (deathType.equals("humanity") && t.InCriticalState("Humanity"))
			return true;
		else if (t.InCriticalState("Life"))
			return true;
		else
			return false;
	}

	@Override
	public Class GetDrawableResourceClass() {
		return R.drawable.class;
	}

	@Override
	public String GoDirectlyToEvent() {
		return null;
	}
}
