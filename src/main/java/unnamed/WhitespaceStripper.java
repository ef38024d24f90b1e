/*
 * Removes every whitespace character from a string; for example, " a\tb\nc " becomes "abc".
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WhitespaceStripper {
    /**
     * Removes whitespace from the string
     */
    public static String stripWhitespace(String stringWithWhiteSpace) {
        String stringWithoutWhiteSpace="";
        // A null input returns the empty string rather than null.
        if (stringWithWhiteSpace!=null) {
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(stringWithWhiteSpace);
            stringWithoutWhiteSpace = matcher.replaceAll("");
        }
        return stringWithoutWhiteSpace;
    }
}
