// Stand-in for androidx.fragment.app.Fragment under its obfuscated name; hands on to the real Fragment.
package androidx.fragment.app;

public class r_2 extends Fragment {
}
