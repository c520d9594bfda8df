/*
 * Abstract base combining Observable and Subject; it declares no members of its own.
 */
package state.base;

import observable.Observable;

import subject.Subject;

public abstract class ObservableBase implements Observable, Subject {
}
