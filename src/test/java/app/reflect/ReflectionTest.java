/*
 * Exercises MethodInvoker's loose calls, where a null argument must still match an Object
 * parameter, and ReflectUtil's read and write of a field on a class that is not public.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class ReflectionTest {

    /** Not public: its public field is reached from another package only once made accessible. */
    static class Holder {
        public int count = 3;
    }

    @Test
    public void aLooseCallTakesANullArgumentForAnObjectParameter() throws Exception {
        // Objects.isNull(null) returns true, which shows the lookup matched the Object parameter
        // with no argument type to go on.
        assertEquals(true, MethodInvoker.invokeStaticLoose(Objects.class, "isNull", (Object) null));
        List<String> list = new ArrayList<>();
        // List.add(null) returns true and the size becomes 1, which confirms the call reached this
        // list instance.
        assertEquals(true, MethodInvoker.invokeInstanceLoose(list, "add", (Object) null));
        assertEquals(1, list.size());
    }

    @Test
    public void aPublicFieldOfAClassThatIsNotPublicIsReadAndWritten() {
        Holder holder = new Holder();
        app.reflect2.ReflectUtil.setField(holder, "count", 7);
        assertEquals(7, holder.count);
        // getField returns the field value boxed as an Integer, which equals the 7 written just
        // before.
        assertEquals(7, app.reflect2.ReflectUtil.getField(holder, "count"));
    }
}
