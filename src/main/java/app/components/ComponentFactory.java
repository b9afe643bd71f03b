/*
 * Supplies components on request: create() uses kind to choose among three builders. Kinds 0 and 1
 * pass the stored container and the evaluation context to a registrar helper. Any other kind
 * assembles an InstallationsComponent from dependencies looked up in the context.
 */
package app.components;

import android.content.Context;

import app.databinding.ActivityMainBinding;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import firebase.FirebaseAppHolder;
import inject.ComponentContainer;
import inject.ComponentProvider;
import installations.InstallationsComponent;
import installations.InstallationsDependency;
import publishing.Publisher;

// Builds a component; kind selects which one.
public final class ComponentFactory implements ComponentProvider {
    public final int kind;
    public final ComponentContainer registrar;

    public ComponentFactory(ComponentContainer registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public final Object create(ActivityMainBinding evaluationContext) {
        switch (kind) {
            case 0: {
                ComponentContainer componentContainer = registrar;
                return FirebaseMessagingRegistrar.a(componentContainer, evaluationContext);
            }
            case 1: {
                ComponentContainer componentContainer = registrar;
                return RemoteConfigRegistrar.a(componentContainer, evaluationContext);
            }
            default:
                final ComponentContainer componentContainer = registrar;
                // Context and the app holder's key are required lookups, and
                // InstallationsDependency may be null via getOrNull. Publisher arrives as a
                // provider, and the Executor is looked up with the stored container as its key.
                return new InstallationsComponent(
                        (Context)
                                evaluationContext.get(Context.class),
                        ((FirebaseAppHolder) evaluationContext.get(FirebaseAppHolder.class)).getKey(), evaluationContext.getOrNull(InstallationsDependency.class), evaluationContext.getProvider(Publisher.class), (Executor) evaluationContext.get(componentContainer));
        }
    }
}
