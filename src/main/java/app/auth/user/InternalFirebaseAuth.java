/*
 * Subclass of FirebaseAuth that adds no behaviour of its own.
 */
package app.auth.user;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class InternalFirebaseAuth extends FirebaseAuth {
    public InternalFirebaseAuth(com.google.firebase.e_2 app, z9.b_2 firstProvider, z9.b_2 secondProvider, @x8.a_2 Executor executor, @x8.b_2 Executor secondExecutor, @x8.c_2 Executor thirdExecutor, @x8.c_2 ScheduledExecutorService scheduledExecutorService, @x8.d_2 Executor fourthExecutor) {
        super(app, firstProvider, secondProvider, executor, secondExecutor, thirdExecutor, scheduledExecutorService, fourthExecutor);
    }
}
