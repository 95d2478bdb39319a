package talvilin.stackcreator.util;

import java.util.Random;

/**
 * <p>
 * Generates the serialVersionUID of a class.
 * </p>
 *
 */
public class SerialUtil {

	public static String getRandomSerialVersionUID(){
		// The value may be negative. The "L" suffix makes it a valid long literal in generated
		// source.
		return Long.toString(new Random().nextLong())+"L";
	}

	public static void main(String[] args) {
		System.out.println(getRandomSerialVersionUID());
	}
}
