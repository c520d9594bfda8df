/*
 * An empty abstract base type that declares no fields or methods.
 */
package model;

public abstract class BaseModel {

}
