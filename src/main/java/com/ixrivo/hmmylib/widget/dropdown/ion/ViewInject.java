/*
 * Field annotation kept at runtime that holds a view id, so reflection can read it when views are
 * injected.
 */
package com.ixrivo.hmmylib.widget.dropdown.ion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在字段上，由 ViewUtils 按 id 找到控件赋值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();
}
