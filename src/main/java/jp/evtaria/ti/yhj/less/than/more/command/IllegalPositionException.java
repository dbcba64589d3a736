package jp.evtaria.ti.yhj.less.than.more.command;

/**
 * Thrown when a read position lies outside the file, as when paging past its end.
 */
public class IllegalPositionException
extends RuntimeException
{

	/**
	 * A fixed serial version keeps serialized instances readable while the class changes.
	 */
	private static final long serialVersionUID = -2718390452378163549L;

	public IllegalPositionException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public IllegalPositionException(String message)
	{
		super(message);
	}
}
