// Stand-in for the Play Billing library's BillingResult: a response code (a) and a debug message (b).
package c.a.a.a;

public class g {
	public final int a;
	public final String b;

	public g(int responseCode, String debugMessage) {
		this.a = responseCode;
		this.b = debugMessage;
	}

	@Override
	public String toString() {
		return "Response Code: " + a + ", Debug Message: " + b;
	}
}
