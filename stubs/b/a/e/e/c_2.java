// Stand-in for androidx.activity.result.contract.ActivityResultContracts.RequestPermission (a permission name in,
// granted or not out); b.h.d.n.a(contract, callback) handles the request itself.
package b.a.e.e;

public class c_2 {
}
