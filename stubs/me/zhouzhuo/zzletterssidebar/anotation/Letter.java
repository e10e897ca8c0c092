// Stand-in for the ZzLetterSideBar library's @Letter annotation (not served here): marks the
// String field of a SortModel whose first character gives the row's sort letter.
package me.zhouzhuo.zzletterssidebar.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Letter {
    boolean isSortField() default false;
}
