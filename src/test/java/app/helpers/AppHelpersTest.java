/*
 * Checks AppHelpers routines that need no screen: number conversion and comparison, a capped
 * counter kept in a scope, lookup of commands by id, conversion of value trees into Java objects,
 * parameter-count and argument checks, failure results, comparator matching and a jsoup node walk.
 * The refused helper is shared with the Android-side tests, so both files check
 * IllegalArgumentException messages the same way.
 */
package app.helpers;

import static org.junit.Assert.*;

import collections.ComparatorOrderedCollection;
import app.databinding.ActivityMainBinding;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.r_2;
import com.google.android.gms.internal.measurement.w_2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.Result;

/** Runtime values, argument checks, results, comparators and the node walk. */
@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    /**
     * Wraps a double in a g_2 so that the value checks below stay short.
     */
    private static g_2 num(double d) {
        return new g_2(d);
    }

    /** The message of the IllegalArgumentException (not a subclass) that the call throws. */
    static String refused(ThrowingRunnable call) {
        // Comparing the exact class makes a subclass of IllegalArgumentException fail this check.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, call);
        assertEquals(IllegalArgumentException.class, e.getClass());
        return e.getMessage();
    }

    @Test
    public void numbersFollowTheRuntimeRules() {
        // The value is truncated toward zero and wrapped modulo 2^32, unlike a Java (int) cast,
        // which saturates: 4294967301 is 2^32 + 5 and gives 5, and 3e9 - 4294967296 gives
        // -1294967296.
        assertEquals(-3, AppHelpers.doubleToInt(-3.7));
        assertEquals(5, AppHelpers.doubleToInt(4294967301.0));
        assertEquals(-1294967296, AppHelpers.doubleToInt(3e9));
        for (double d : new double[]{Double.NaN, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, -0.0}) {
            assertEquals(0, AppHelpers.doubleToInt(d));
        }
        // Truncation keeps infinities and maps NaN to 0.0; boxing the result lets the -0.0 case
        // tell the sign apart, which a delta comparison of 0.0 and -0.0 would not.
        assertEquals(-2.0, AppHelpers.truncate(-2.7), 0);
        assertEquals(0.0, AppHelpers.truncate(Double.NaN), 0);
        assertEquals(Double.NEGATIVE_INFINITY, AppHelpers.truncate(Double.NEGATIVE_INFINITY), 0);
        assertEquals(Double.valueOf(-0.0), Double.valueOf(AppHelpers.truncate(-0.0)));

        // Negative zero and positive infinity count as non-negative integers, while fractions,
        // negatives, NaN and null do not.
        assertTrue(AppHelpers.isNonNegativeInteger(num(3)));
        assertTrue(AppHelpers.isNonNegativeInteger(num(-0.0)));
        assertTrue(AppHelpers.isNonNegativeInteger(num(Double.POSITIVE_INFINITY)));
        for (n_2 v : new n_2[]{num(2.5), num(-1), num(Double.NaN), null}) {
            assertFalse(AppHelpers.isNonNegativeInteger(v));
        }

        assertTrue(AppHelpers.valuesEqual(num(1), num(1)));
        // Equality is strict: 0.0 differs from -0.0, NaN never equals itself, a number never
        // equals text with the same digits, and two separate k_2 objects are unequal.
        assertFalse(AppHelpers.valuesEqual(num(0.0), num(-0.0)));
        assertFalse(AppHelpers.valuesEqual(num(Double.NaN), num(Double.NaN)));
        assertFalse(AppHelpers.valuesEqual(num(1), new q_2("1")));
        assertTrue(AppHelpers.valuesEqual(new q_2("a"), new q_2("a")));
        assertFalse(AppHelpers.valuesEqual(new e_2(true), new e_2(false)));
        assertTrue(AppHelpers.valuesEqual(new r_2(), n_2.n));
        assertFalse(AppHelpers.valuesEqual(new k_2(), new k_2()));
    }

    @Test
    public void counterStopsPastOneMillionAndCommandsResolveById() {
        ActivityMainBinding scope = new ActivityMainBinding(null, null, null, null);
        // 999998.5 comes back as 999999.0 after one increment, so the fraction is lost along with
        // adding one.
        scope.setValue("runtime.counter", num(999998.5));
        AppHelpers.incrementRuntimeCounter(scope);
        assertEquals(999999.0, scope.getValue("runtime.counter").g(), 0);
        // The counter may reach exactly 1000000; the third call throws and leaves the stored value
        // at 1000000.0, so the limit is checked before anything is written.
        AppHelpers.incrementRuntimeCounter(scope);
        assertEquals("Instructions allowed exceeded",
                assertThrows(IllegalStateException.class, () -> AppHelpers.incrementRuntimeCounter(scope)).getMessage());
        assertEquals(1000000.0, scope.getValue("runtime.counter").g(), 0);

        // After construction, id 41 resolves to this same instance; null, empty and unknown ids
        // are refused with the id in the message, and a non-numeric id fails while being parsed as
        // a number.
        w_2 command = new w_2(41, "ADD");
        assertSame(command, AppHelpers.getCommandById("41"));
        for (String id : new String[]{null, "", "40"}) {
            assertEquals("Unsupported commandId " + id, refused(() -> AppHelpers.getCommandById(id)));
        }
        assertThrows(NumberFormatException.class, () -> AppHelpers.getCommandById("ADD"));
    }

    @Test
    public void conversionDropsNullsAndParamCountsAreChecked() {
        k_2 map = new k_2();
        map.u.put("n", num(2));
        map.u.put("gone", n_2.n);
        map.u.put("s", new q_2("x"));
        // Five list inputs give four outputs: 1.0, an empty string, the text NaN and the converted
        // map; the map also leaves out its n_2.n entry.
        d_2 array = new d_2(Arrays.asList(num(1), n_2.n, n_2.m, num(Double.NaN), map));
        HashMap<String, Object> expectedMap = new HashMap<>();
        expectedMap.put("n", 2.0);
        expectedMap.put("s", "x");
        assertEquals(Arrays.asList(1.0, "", "NaN", expectedMap), AppHelpers.toJavaObject(array));

        ArrayList<Object> two = new ArrayList<>(Arrays.asList(1, 2));
        // A count equal to the limit passes all three checks.
        AppHelpers.checkExactParamCount("ADD", 2, two);
        AppHelpers.checkMinParamCount("ADD", 2, two);
        AppHelpers.checkMaxParamCount("ADD", 2, two);
        assertEquals("ADD operation requires 3 parameters found 2", refused(() -> AppHelpers.checkExactParamCount("ADD", 3, two)));
        assertEquals("ADD operation requires at least 3 parameters found 2", refused(() -> AppHelpers.checkMinParamCount("ADD", 3, two)));
        assertEquals("ADD operation requires at most 1 parameters found 2", refused(() -> AppHelpers.checkMaxParamCount("ADD", 1, two)));
    }

    /**
     * The top stack frame must belong to this test class, so the helper's own frames are stripped
     * and the exception points at the caller.
     */
    private void failsAtCaller(String message, ThrowingRunnable check) {
        FilteredArgumentException e = assertThrows(FilteredArgumentException.class, check);
        assertEquals(message, e.getMessage());
        assertEquals(getClass().getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void argumentChecksResultsAndComparators() throws Exception {
        // Valid arguments return normally; checkNotNull accepts an empty string.
        AppHelpers.checkNotEmpty("a");
        AppHelpers.checkNameNotEmpty("a");
        AppHelpers.checkNotNull("");
        AppHelpers.checkArgument(true);
        failsAtCaller("String must not be empty", () -> AppHelpers.checkNotEmpty(null));
        failsAtCaller("empty uri", () -> AppHelpers.checkNotEmptyWithMessage("", "empty uri"));
        failsAtCaller("The 'name' parameter must not be empty.", () -> AppHelpers.checkNameNotEmpty(""));
        failsAtCaller("Object must not be null", () -> AppHelpers.checkNotNull(null));
        failsAtCaller("The parameter 'uri' must not be null.", () -> AppHelpers.checkNotNullWithName(null, "uri"));
        failsAtCaller("Must be true", () -> AppHelpers.checkArgument(false));

        IOException io = new IOException("disk");
        Result result = AppHelpers.failure(io);
        // A plain value passes through, while a failure rethrows the very IOException it wraps.
        AppHelpers.throwIfFailure("value");
        assertSame(io, assertThrows(IOException.class, () -> AppHelpers.throwIfFailure(result)));

        Comparator reverse = Comparator.reverseOrder();
        // A TreeSet built without a comparator matches natural order; a list that keeps no
        // comparator never matches.
        assertTrue(AppHelpers.hasSameComparator(Comparator.naturalOrder(), new TreeSet<>()));
        assertTrue(AppHelpers.hasSameComparator(reverse, new TreeSet<>(reverse)));
        assertFalse(AppHelpers.hasSameComparator(Comparator.naturalOrder(), new TreeSet<>(reverse)));
        assertTrue(AppHelpers.hasSameComparator(reverse, new ComparatorOrderedCollection(reverse, List.of(1, 2))));
        assertFalse(AppHelpers.hasSameComparator(reverse, new ArrayList<>()));
    }

    @Test
    public void traverseNodesCopesWithRemovedAndReplacedNodes() {
        Element body = Jsoup.parseBodyFragment("<p>a</p><b>x</b><i>z</i>").body();
        List<String> seen = new ArrayList<>();
        NodeVisitor visitor = new NodeVisitor() {
            @Override
            public void head(Node node, int depth) {
                seen.add("+" + node.nodeName() + depth);
                if (node.nodeName().equals("b")) {
                    // Removing a node inside head means it gets no tail event, yet the walk still
                    // reaches the next sibling.
                    node.remove();
                } else if (node.nodeName().equals("i")) {
                    // The replacement is the node the walk then descends into, so its text child
                    // is visited and its tail is reported as s at depth 1.
                    node.replaceWith(new Element("s").appendText("y"));
                }
            }

            @Override
            public void tail(Node node, int depth) {
                seen.add("-" + node.nodeName() + depth);
            }
        };
        AppHelpers.traverseNodes(visitor, body);
        assertEquals(Arrays.asList("+body0", "+p1", "+#text2", "-#text2", "-p1", "+b1",
                "+i1", "+#text2", "-#text2", "-s1", "-body0"), seen);
        assertEquals("<p>a</p><s>y</s>", body.html().replace("\n", ""));

        seen.clear();
        // Starting at a child gives that node depth 0 and visits only its subtree, not its
        // siblings.
        AppHelpers.traverseNodes(visitor, body.child(0));
        assertEquals(Arrays.asList("+p0", "+#text1", "-#text1", "-p0"), seen);
    }
}
