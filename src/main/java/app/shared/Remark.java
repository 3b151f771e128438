package app.shared;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A note left on a class for its readers; no effect at run time.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Remark {
    String content();
}
