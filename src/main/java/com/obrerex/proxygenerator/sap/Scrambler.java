package com.obrerex.proxygenerator.sap;

import com.obrerex.utils.StringFunctions;

/**
 * Reversible XOR encoding. Applying the same key twice returns the original characters.
 */
public class Scrambler
{
	/**
	 * Key used for the XOR scrambling
	 */

	static final char[] key = "The universe is made of stories not atoms.".toCharArray();

	/**
	 * scrambles a normal plain text string using XOR, and then returns it as a list of numbers
	 * 
	 * @param message
	 * @return
	 */

	public static String scramble(String message)
	{
		char[] out = xor(message.toCharArray(), key);

		StringBuffer bs = new StringBuffer("");
		for (int i = 0; i < out.length; i++)
			bs.append("`").append((int) out[i]);

		if (bs.length() == 0)
			return "";

		// Drops the leading backtick, so char codes 21 and 7 give "21`7". An empty message gives
		// "".
		return bs.substring(1);
	}


	/**
	 * descrambles a number string separated by ` characters and returns the plain text string
	 * 
	 * @param message
	 * @return
	 */

	public static String unscramble(String message)
	{
		String[] str = StringFunctions.splitAt(message, '`');
		if (str == null)
			return "";
		if (str.length == 0)
			return "";
		char[] chars = new char[str.length];
		for (int i = 0; i < str.length; i++)
		{
			try
			{
				chars[i] = (char) Integer.parseInt(str[i]);
			} catch (NumberFormatException e)
			{
				// A piece that is not a number becomes char 0 before the XOR.
				chars[i] = (char) 0;
			}
		}
		return unscramble(chars);
	}

	private static String unscramble(char[] message)
	{
		char[] out = xor(message, key);

		return new String(out);
	}

	/**
	 * because XOR is easy : a xor b = c , c xor b = a :: scramble, unscramble..:)
	 * 
	 * @param message
	 * @param key
	 * @return
	 */

	private static char[] xor(char[] message, char[] key)
	{
		// Only the first min(message length, key length) characters are processed.
		int len = Math.min(message.length, key.length);
		char[] out = new char[len];
		for (int i = 0; i < len; i++)
			out[i] = (char) (message[i] ^ key[i]);
		return out;
	}
}
