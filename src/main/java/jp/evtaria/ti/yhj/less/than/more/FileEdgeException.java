/*
 * Unchecked exception that BackwardByteReader.readToBuffer throws when asked for a block ending
 * before offset 0.
 */
package jp.evtaria.ti.yhj.less.than.more;

public class FileEdgeException
extends RuntimeException
{

	private static final long serialVersionUID = 6233050233684479029L;

	public FileEdgeException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public FileEdgeException(String message)
	{
		super(message);
	}
}
