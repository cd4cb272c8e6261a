package sk.minotra.baseball;

// A base: the runner on it, the runner coming to it and its keeper.
class BaseballBase
{
	/**
	 * keeper has no setter; Defines.addKeeperToBase sets it.
	 */
	BaseballPlayer runner;
	BaseballPlayer incomming;
	BaseballPlayer keeper;

	void setRunner(BaseballPlayer player)
	{
		runner = player;
	}

	void setIncomming(BaseballPlayer player)
	{
		incomming = player;
	}
}
