/*
 * Single-method callback that receives one String, usable as a lambda.
 */
package app.http.stream;

public interface StringListener {
    void accept(String str);
}
