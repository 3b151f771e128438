package app.aspect;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private int runs;

    // A woven onClick as the listeners build it: the click body is the closure's run.
    private class ClickBody extends AroundClosure {
        ClickBody(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            runs++;
            return null;
        }
    }

    private void click(JoinPoint.StaticPart staticPart) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
        AdManager.aspectOf().aroundClick(new ClickBody(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Test
    public void repeatClickOnSameSignatureWithinIntervalIsDropped() throws Throwable {
        Factory factory = new Factory("AdManagerTest.java", AdManagerTest.class);
        JoinPoint.StaticPart first = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.lib.dlg.DlgGone$1", "android.view.View", "v", "", "void"), 1);
        JoinPoint.StaticPart second = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalbera.lib.dlg.DlgGone$2", "android.view.View", "v", "", "void"), 2);

        click(first);
        click(first);
        assertEquals(1, runs);

        // Another listener is not held back by the first one's click, though both woven signatures name
        // classes that no longer exist.
        click(second);
        assertEquals(2, runs);

        SystemClock.sleep(500);
        click(second);
        assertEquals(3, runs);
    }
}
