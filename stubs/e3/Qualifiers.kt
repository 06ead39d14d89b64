// Stand-ins for Firebase's executor qualifier annotations (obfuscated names): a_2 @Background, c_2 @Lightweight, b_2 @Blocking, d_2 @UiThread.
package e3

annotation class a_2

annotation class b_2

annotation class c_2

annotation class d_2
