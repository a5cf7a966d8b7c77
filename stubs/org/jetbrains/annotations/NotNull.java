// Stand-in for the NotNull annotation.
package org.jetbrains.annotations;

public @interface NotNull
{
}
