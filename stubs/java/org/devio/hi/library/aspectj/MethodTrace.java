// Stand-in for the hi-library tracing module (org.devio.hi.library.aspectj.MethodTrace): marks a method whose run time a tracer may log; kept at run time so it can be read by reflection.
package org.devio.hi.library.aspectj;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTrace {
}
