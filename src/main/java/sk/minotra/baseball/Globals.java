package sk.minotra.baseball;

class Globals
{
	// percentages
	static int CATCH_KEEPER = 10;
	/**
	 * Not final: the tests change them, and a change holds for later tests.
	 */
	static int CATCH_KEEPER_PLAYER = 20;
	static int CHANCE_FOR_TAGOUT = 50;
	static int CATCH_FROM_FIRST = 30;
	// ms a player holds the ball before he may pass it
	static int TIME_FOR_PASS = 300;
}
