package retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the host key (a key of IHttpHost.getHost()) whose base URL a Retrofit interface uses.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Host {
    /**
     * Kept at runtime and allowed only on types, so it is read from the interface itself.
     */
    String key();
}
