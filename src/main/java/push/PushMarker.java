/*
 * Empty marker interface, restricted by its annotation to use within its own library.
 */
package push;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface PushMarker {
}
