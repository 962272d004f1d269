/*
 * Pins calc0 and calc1 to worked values, then checks calc0 over every text length up to 2100 on
 * two screen sizes: the cell size must let the whole text fit and must never grow as the text gets
 * longer.
 */
package moji.oo.chou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalculationTest {

    @Test
    public void theWorkedExamplesHold() {
        assertEquals(294, Calculation.calc0(3, 1000, 300));
        assertEquals(200, Calculation.calc1(4, 3, 800, 600));
        assertEquals(160, Calculation.calc1(5, 2, 800, 600));
        assertEquals(0, Calculation.calc0(0, 1000, 300));
        assertEquals(Calculation.calc0(3, 1000, 300), Calculation.calc0(3, 300, 1000));
        assertEquals(Calculation.calc1(5, 2, 800, 600), Calculation.calc1(5, 2, 600, 800));
    }

    @Test
    public void theWholeTextFitsAndMoreCharactersNeverGetALargerCell() {
        int[][] screens = {{720, 1200}, {1080, 1500}};
        for (int[] screen : screens) {
            // Starting at the largest int lets the first length pass the never-larger check.
            int previous = Integer.MAX_VALUE;
            // Lengths start at 1 because length 0 gives size 0, which would divide by zero below.
            for (int length = 1; length <= 2100; length++) {
                int size = Calculation.calc0(length, screen[0], screen[1]);
                String at = screen[0] + "x" + screen[1] + ", length " + length;
                assertTrue(at, size <= previous);
                // Cells of side size fill height/size rows by width/size columns; for calc0(3,
                // 1000, 300) = 294 that is 3 × 1 = 3 cells, just enough for 3 characters.
                assertTrue(at, (screen[1] / size) * (screen[0] / size) >= length);
                previous = size;
            }
        }
    }
}
