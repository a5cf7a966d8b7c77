// Stand-in for the Nullable annotation.
package org.jetbrains.annotations;

public @interface Nullable
{
}
