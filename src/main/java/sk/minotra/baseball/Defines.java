package sk.minotra.baseball;

class Defines
{
	static final int FIELD_W = 160;
	static final int FIELD_H = 235;

	static final int iPlayerRadius = 8;
	static final int iPlayerRadQuad = iPlayerRadius * iPlayerRadius;

	// by role: 0 bench, 1 pitcher, 2 batsman, 3 next batsman, 4-6 runners on first, second and third,
	// 7 shortstop, 8-10 outfielders, 11 catcher, 12-14 keepers of third, second and first
	static final int[][] playerPositions = {{150, 228}, {80, 168}, {72, 200}, {140, 215}, {115, 165}, {80, 130}, {45, 165},
		{62, 142}, {30, 70}, {80, 50}, {130, 70}, {80, 214}, {50, 150}, {95, 128}, {110, 150}};

	// a runner's goals: first, second, third base, home
	static final int[][] iGoalPos = {{115, 165}, {80, 130}, {45, 165}, {80, 200}};

	// a keeper's spot by keeper base index: home, third, second, first
	static final int[][] iCatchPos = {{80, 206}, {49, 161}, {84, 133}, {111, 161}};

	/**
	 * Static, so base state outlives a GameView or a test that made it.
	 */
	static BaseballBase[] bases = {new BaseballBase(), new BaseballBase(), new BaseballBase(), new BaseballBase()};

	// 0 home, 1 first, 2 second, 3 third
	static BaseballBase getBase(int i)
	{
		return bases[i];
	}

	// by keeper base index
	static void addKeeperToBase(int iIdx, BaseballPlayer player)
	{
		// Keeper index 0 home, 1 third, 2 second, 3 first maps to base 0, 3, 2, 1.
		bases[(4 - iIdx) % 4].keeper = player;
	}
}
