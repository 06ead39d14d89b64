/*
 * Supplies objects on demand as a Kotlin Function0, so BaseController and Dispatchers can wrap an
 * instance in LazyKt.lazy. The kind fixed at construction selects what invoke returns:
 * ServiceProvider.provide(), a new view model, a new Dispatchers, or Unit. View models are built
 * anew on every call. Any sharing comes only from a Lazy wrapper caching the first result.
 */
package app.factory;

import app.network.ChangePasswordViewModel;

import app.common.ServiceProvider;

import app.content.ContentViewModel;

import app.request.FindPasswordViewModel;

import kotlin.jvm.functions.Function0;

import app.holder.Dispatchers;

import kotlin.Unit;

import app.main.MainViewModel;

import app.mypage.handlers.MyPageViewModel;

import app.navigationmenu.NavigationMenuViewModel;

import app.notification.NotificationViewModel;

import app.screen.ScreenViewModel;

import app.login.WithdrawalViewModel;

import com.valdaza.belvaro.newView.MainActivity;
import com.valdaza.belvaro.newView.changePassword.ChangePasswordActivity;
import com.valdaza.belvaro.newView.findPassword.FindPasswordActivity;
import com.valdaza.belvaro.newView.myPage.MyPageActivity;
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity;
import com.valdaza.belvaro.newView.notification.NotificationActivity;
import com.valdaza.belvaro.newView.withdrawal.WithdrawalActivity;
import com.valdaza.belvaro.view.signIn.SignInActivity;

// kind 값에 따라 의존성 객체를 생성
public final class ComponentFactory implements Function0<Object> {
    /**
     * Values 0 to 28 are matched explicitly, and every other value falls to the default branch.
     */
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Unit is returned for the kinds that read an activity constant, and for kind 2, which
        // breaks to the final return.
        Object result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ServiceProvider.provide();
            case 1:
                {
                    // Kinds 1, 5, 8, 11, 14, 17, 20 and 27 each read a static int from an activity
                    // class and then return Unit.
                    int value = SignInActivity.DEFAULT_VALUE;
                    return result;
                }
            case 2:
                break;
            // Kind 3 replaces Unit with ServiceProvider.provide() before the shared return.
            // Dispatchers builds its lazy dispatcher from this kind.
            case 3:
                result = ServiceProvider.provide();
                break;
            case 4:
                // Kind 4 builds a Dispatchers, which in turn holds a lazy value over kind 3.
                return new Dispatchers();
            case 5:
                {
                    int value = MainActivity.DEFAULT_VALUE;
                    return result;
                }
            case 6:
                // Kinds 0, 3, 6, 9, 12, 15, 18, 21, 23, 25 and 28 all yield
                // ServiceProvider.provide(). Kind 0 is the one BaseController's default
                // constructor uses.
                return ServiceProvider.provide();
            case 7:
                return new MainViewModel();
            case 8:
                {
                    int value = ChangePasswordActivity.DEFAULT_VALUE;
                    return result;
                }
            case 9:
                return ServiceProvider.provide();
            case 10:
                return new ChangePasswordViewModel();
            case 11:
                {
                    int value = FindPasswordActivity.DEFAULT_VALUE;
                    return result;
                }
            case 12:
                return ServiceProvider.provide();
            case 13:
                return new FindPasswordViewModel();
            case 14:
                {
                    int value = MyPageActivity.DEFAULT_VALUE;
                    return result;
                }
            case 15:
                return ServiceProvider.provide();
            case 16:
                return new MyPageViewModel();
            case 17:
                {
                    int value = NavigationMenuActivity.DEFAULT_MODE;
                    return result;
                }
            case 18:
                return ServiceProvider.provide();
            case 19:
                return new NavigationMenuViewModel();
            case 20:
                {
                    int value = NotificationActivity.DEFAULT_VALUE;
                    return result;
                }
            case 21:
                return ServiceProvider.provide();
            case 22:
                return new NotificationViewModel();
            case 23:
                return ServiceProvider.provide();
            case 24:
                return new ScreenViewModel();
            case 25:
                return ServiceProvider.provide();
            case 26:
                return new ContentViewModel();
            case 27:
                {
                    int value = WithdrawalActivity.DEFAULT_VALUE;
                    return result;
                }
            case 28:
                return ServiceProvider.provide();
            // Any kind outside 0 to 28, such as 29 or -1, yields a new WithdrawalViewModel.
            default:
                return new WithdrawalViewModel();
        }
        return result;
    }
}
