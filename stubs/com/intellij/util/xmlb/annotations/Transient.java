// Stand-in for the IDE's Transient.
package com.intellij.util.xmlb.annotations;

/**
 * Has default class retention, so reflection cannot see it, while the IDE's Transient is kept at
 * runtime.
 */
public @interface Transient
{
}
