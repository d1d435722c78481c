// Stand-in for the Play Billing library's client parameters (pending-purchases setting); it holds nothing here.
package c.a.a.a;

public class v {
}
