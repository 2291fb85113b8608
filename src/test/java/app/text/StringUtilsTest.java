/*
 * Pins StringUtils' number and string helpers by example, including which exception each kind of
 * bad input raises. Robolectric supplies the android.util Pair and SparseArray used by putPair.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Pair;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void numbersAndBuilders() {
        assertEquals(16, StringUtils.scaleAndOffset(3, 200, 100, 10));
        // With 0 as the third argument the call must raise ArithmeticException rather than return
        // a value.
        assertThrows(ArithmeticException.class, () -> StringUtils.scaleAndOffset(3, 200, 0, 10));
        assertEquals(5, StringUtils.lengthWithOffset(null, 1));
        assertEquals("used 3 of 8", StringUtils.buildString(0, "used ", 3, " of ", 8));
        // A negative first argument must raise NegativeArraySizeException.
        assertThrows(NegativeArraySizeException.class, () -> StringUtils.buildString(-1, "", 0, "", 0));
        // sb is shared between the calls. appendTwo leaves "abc" in it, so appendThree continues
        // from there to "abcdef".
        StringBuilder sb = StringUtils.newBuilder("a");
        assertEquals("abc", StringUtils.appendTwo(sb, "b", "c"));
        assertEquals("abcdef", StringUtils.appendThree(sb, "d", "e", "f"));
        assertEquals("pkg.Cls", StringUtils.concat("pkg.", "Cls"));
        assertEquals("xyz", StringUtils.concat3("x", "y", "z"));
    }

    @Test
    public void putPairReplacesThePairAtItsKey() {
        SparseArray<Pair<String, String>> array = new SparseArray<>();
        // Both pairs use key 4, so the second must replace the first rather than add an entry.
        StringUtils.putPair("10MB", "1s", array, 4);
        StringUtils.putPair("20MB", "2s", array, 4);
        assertEquals(1, array.size());
        assertEquals(Pair.create("20MB", "2s"), array.get(4));
    }
}
