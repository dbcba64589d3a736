/*
 * Reads yes/no answers, free text and passwords from the system console and builds Japanese
 * prompts for them. Each call fetches System.console() afresh, so no state is kept between calls.
 */
package jp.evtaria.ti.yhj.utils;

import java.io.Console;

public final class ConsoleUtils {

	private ConsoleUtils(){super();}

	public static boolean isInputYes(){
		return isInputYes("yes(y) or no(n) を入力してください : ");
	}

	public static boolean isInputYes(String message){

		Console console = System.console();
		String sysin = null;

		boolean rtn = false;
		boolean notEnd = true;
		// A blank answer asks again, and so does anything other than exactly y, yes, n or no
		// (case-sensitive, not trimmed). The loop ends only on one of those four.
		while ( notEnd ) {
			sysin = console.readLine(message);
			if ( isEmpty(sysin) ) {
				continue;
			}
			if ( "y".equals(sysin) ||  "yes".equals(sysin) ) {
				rtn = true;
				notEnd = false;
			} else
			if ( "n".equals(sysin) ||  "no".equals(sysin) ) {
				rtn = false;
				notEnd = false;
			}
		} /* while */

		return rtn;
	}

	private static boolean isEmpty(String prm){
		if ( prm == null ) {
			return true;
		}
		if ( "".equals(prm.trim()) ){
			return true;
		}
		return false;
	}

	public static String in(){
		return in(null);
	}

	public static String in(String inputItemName){
		Console console = System.console();

		return console.readLine(prompt4input(inputItemName));
	}

	public static String in4Password(String inputItemName){
		Console console = System.console();

		return new String(console.readPassword( prompt4input(inputItemName)));

	}

	private static String prompt4input(String inputItemName) {
		String message = null;
		// A null or blank name gives the generic prompt; otherwise the name is quoted inside the
		// message.
		if ( isEmpty(inputItemName) ) {
			message = "入力してください:";
		} else {
			message = "\"" + inputItemName + "\" を入力してください:";
		}
		return message;
	}

}
