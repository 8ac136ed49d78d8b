/*
 * Keeps named integer stats and reports when one has fallen to its critical threshold. TouchBase
 * changes values directly through GetStat, then calls InCriticalState on each stat after every
 * choice.
 */
package toucherCore.Framework;

import java.util.LinkedHashMap;

public class Stats {

	public static class Stat {
		public int value;
		boolean canBeCritical;
		int min, critical;
	}

	/**
	 * Insertion order is kept, so stat updates and death checks run in the order the stats were
	 * added.
	 */
	LinkedHashMap<String, Stat> stats = new LinkedHashMap<String, Stat>();

	/**
	 * A repeated name replaces the earlier stat but keeps its original place in the iteration
	 * order.
	 */
	public void AddStat(String name, int value, boolean flag1, boolean canBeCritical, boolean flag3, boolean flag4, int min, int critical) {
		Stat s = new Stat();
		s.value = value;
		s.canBeCritical = canBeCritical;
		s.min = min;
		s.critical = critical;
		stats.put(name, s);
	}

	public Stat GetStat(String name) {
		return stats.get(name);
	}

	/**
	 * An unknown name throws NullPointerException. The test is inclusive: a value of 0 with a
	 * critical of 0 counts as critical.
	 */
	public boolean InCriticalState(String name) {
		Stat s = stats.get(name);
		return s.canBeCritical && s.value <= s.critical;
	}

	public void Clear() {
		stats.clear();
	}
}
