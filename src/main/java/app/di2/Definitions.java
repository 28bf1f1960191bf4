/*
 * Declares the app's Koin bindings: invoke receives the Module being built and calls defineModule,
 * which registers nine singletons for the shared clients, cipher, preference store, database and
 * data sources, and nineteen factories for the repositories and services above them. Each
 * registration pairs a provider object from this package with the type it is looked up by.
 * Providers resolve their own dependencies only when Koin runs them, so declaration order here
 * does not decide construction order. The static database helpers let DatabaseProvider open Room
 * without any state in this object.
 */
package app.di2;

import app.api.AccountService;
import app.api.AuthService;
import app.api.CatalogRepository;
import app.api.ConfigService;
import app.api.ContactService;
import app.api.DocumentRepository;
import app.api.FeedbackService;
import app.api.LogoutService;
import app.api.NotificationRepository;
import app.api.OrderRepository;
import app.api.PasswordService;
import app.api.PaymentService;
import app.api.ProfileService;
import app.api.RegistrationService;
import app.api.SessionStore;
import app.api.SmsService;
import app.api.SupportRepository;
import app.api.TicketService;

import app.network2.ApiClientFactory;
import app.network2.ApiService;
import app.network2.DownloadService;
import app.network2.PaymentApi;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import kotlin.collections.CollectionsKt;

import android.app.Application;

import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import crypto.keystore.KeyStoreCipher;

import org.koin.core.module.Module;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import androidx.room.Room;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.pelveza.data.db.AppDataBase;

final class Definitions extends Lambda implements Function1 {
    /**
     * The stateless instance AppModule passes to the module builder; one object serves every
     * build.
     */
    public static final Definitions INSTANCE = new Definitions();

    Definitions() {
        // Arity 1 matches the single Module receiver that invoke takes.
        super(1);
    }

    /**
     * Public entry used by DatabaseProvider; it only forwards to buildDatabase.
     */
    public static final AppDataBase provideDatabase(Application application) {
        return buildDatabase(application);
    }

    private static final AppDataBase buildDatabase(Application application) {
        // Opens the Room database under a fixed file name; fallbackToDestructiveMigration makes
        // Room drop and recreate the tables when the schema version changes without a migration,
        // so stored rows are lost instead of the open failing.
        return (AppDataBase) Room.databaseBuilder(application, AppDataBase.class, "app_GKH_db").fallbackToDestructiveMigration().build();
    }

    /**
     * Runs once per module build. Every block follows the same steps: provider, root scope
     * qualifier, kind, empty secondary types, bean definition, instance factory, index. The nine
     * singleton blocks also honour the module's created-at-start flag; the factory blocks skip it.
     */
    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Every binding is registered as a bean definition in the root scope.
        ApiFactoryProvider apiClientFactoryDefinition = ApiFactoryProvider.INSTANCE;
        // One companion reference serves all the root-qualifier lookups below.
        ScopeRegistry.Companion registry = ScopeRegistry.Companion;
        StringQualifier apiClientFactoryScope = registry.getRootScopeQualifier();
        // Shared by the first nine blocks; each gets its own SingleInstanceFactory.
        Kind singleton = Kind.Singleton;
        // No secondary types: each bean is found only by its primary class, so for example the
        // ApiClientImpl behind PreferencesStore cannot be requested as ApiClientImpl.
        List apiClientFactoryTypes = CollectionsKt.emptyList();
        // Arguments are scope qualifier, primary type, a null qualifier meaning the default
        // unnamed binding, the provider lambda, kind, and secondary types.
        BeanDefinition apiClientFactoryBean = new BeanDefinition(apiClientFactoryScope, Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, apiClientFactoryDefinition, singleton, apiClientFactoryTypes);
        // SingleInstanceFactory keeps the first object the provider returns, so later gets receive
        // that same object.
        SingleInstanceFactory apiClientFactoryInstance = new SingleInstanceFactory(apiClientFactoryBean);
        // Registration happens here: the module maps the primary type to this instance factory.
        $this$module.indexPrimaryType(apiClientFactoryInstance);
        // When the flag is set, the singleton is queued so Koin builds it when the container
        // starts instead of on first lookup; for example ApiClientFactory would then exist before
        // anyone asks for it, and a failing provider would surface at startup.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(apiClientFactoryInstance);
        }
        // The returned KoinDefinition only pairs module and factory for further chaining; it is
        // discarded because nothing is bound on top of it, and the same holds for every block
        // below.
        new KoinDefinition($this$module, apiClientFactoryInstance);
        // ApiService is built by AuthApiProvider from the ApiClientFactory singleton, so the first
        // ApiService lookup also creates the factory if it does not exist yet.
        AuthApiProvider apiServiceDefinition = AuthApiProvider.INSTANCE;
        StringQualifier apiServiceScope = registry.getRootScopeQualifier();
        List apiServiceTypes = CollectionsKt.emptyList();
        BeanDefinition apiServiceBean = new BeanDefinition(apiServiceScope, Reflection.getOrCreateKotlinClass(ApiService.class), null, apiServiceDefinition, singleton, apiServiceTypes);
        SingleInstanceFactory apiServiceInstance = new SingleInstanceFactory(apiServiceBean);
        $this$module.indexPrimaryType(apiServiceInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(apiServiceInstance);
        }
        new KoinDefinition($this$module, apiServiceInstance);
        // DownloadService comes from EpdApiProvider through the same shared factory, but with
        // another base address.
        EpdApiProvider downloadServiceDefinition = EpdApiProvider.INSTANCE;
        StringQualifier downloadServiceScope = registry.getRootScopeQualifier();
        List downloadServiceTypes = CollectionsKt.emptyList();
        BeanDefinition downloadServiceBean = new BeanDefinition(downloadServiceScope, Reflection.getOrCreateKotlinClass(DownloadService.class), null, downloadServiceDefinition, singleton, downloadServiceTypes);
        SingleInstanceFactory downloadServiceInstance = new SingleInstanceFactory(downloadServiceBean);
        $this$module.indexPrimaryType(downloadServiceInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(downloadServiceInstance);
        }
        new KoinDefinition($this$module, downloadServiceInstance);
        // This is app.network2.PaymentApi, made by ProxyApiProvider; it is a different class from
        // the app.api.PaymentApi factory further down, so the two keys do not clash.
        ProxyApiProvider paymentApiDefinition = ProxyApiProvider.INSTANCE;
        StringQualifier paymentApiScope = registry.getRootScopeQualifier();
        List paymentApiTypes = CollectionsKt.emptyList();
        BeanDefinition paymentApiBean = new BeanDefinition(paymentApiScope, Reflection.getOrCreateKotlinClass(PaymentApi.class), null, paymentApiDefinition, singleton, paymentApiTypes);
        SingleInstanceFactory paymentApiInstance = new SingleInstanceFactory(paymentApiBean);
        $this$module.indexPrimaryType(paymentApiInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(paymentApiInstance);
        }
        new KoinDefinition($this$module, paymentApiInstance);
        // The database singleton; DatabaseProvider needs the Application from the container's
        // Android context.
        DatabaseProvider databaseDefinition = DatabaseProvider.INSTANCE;
        StringQualifier databaseScope = registry.getRootScopeQualifier();
        List databaseTypes = CollectionsKt.emptyList();
        BeanDefinition databaseBean = new BeanDefinition(databaseScope, Reflection.getOrCreateKotlinClass(AppDataBase.class), null, databaseDefinition, singleton, databaseTypes);
        SingleInstanceFactory databaseInstance = new SingleInstanceFactory(databaseBean);
        $this$module.indexPrimaryType(databaseInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(databaseInstance);
        }
        new KoinDefinition($this$module, databaseInstance);
        // KeyStoreCipher is made by PrefsStoreProvider from the Context and is shared with the
        // preferences store.
        PrefsStoreProvider cipherDefinition = PrefsStoreProvider.INSTANCE;
        StringQualifier cipherScope = registry.getRootScopeQualifier();
        List cipherTypes = CollectionsKt.emptyList();
        BeanDefinition cipherBean = new BeanDefinition(cipherScope, Reflection.getOrCreateKotlinClass(KeyStoreCipher.class), null, cipherDefinition, singleton, cipherTypes);
        SingleInstanceFactory cipherInstance = new SingleInstanceFactory(cipherBean);
        $this$module.indexPrimaryType(cipherInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(cipherInstance);
        }
        new KoinDefinition($this$module, cipherInstance);
        // PreferencesStore is an ApiClientImpl from ApiClientProvider, depending on Context and
        // the cipher above.
        ApiClientProvider preferencesStoreDefinition = ApiClientProvider.INSTANCE;
        StringQualifier preferencesStoreScope = registry.getRootScopeQualifier();
        List preferencesStoreTypes = CollectionsKt.emptyList();
        BeanDefinition preferencesStoreBean = new BeanDefinition(preferencesStoreScope, Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, preferencesStoreDefinition, singleton, preferencesStoreTypes);
        SingleInstanceFactory preferencesStoreInstance = new SingleInstanceFactory(preferencesStoreBean);
        $this$module.indexPrimaryType(preferencesStoreInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(preferencesStoreInstance);
        }
        new KoinDefinition($this$module, preferencesStoreInstance);
        // AppApi is an AppRepositoryImpl over the database singleton, built by
        // AuthRepositoryProvider.
        AuthRepositoryProvider appApiDefinition = AuthRepositoryProvider.INSTANCE;
        StringQualifier appApiScope = registry.getRootScopeQualifier();
        List appApiTypes = CollectionsKt.emptyList();
        BeanDefinition appApiBean = new BeanDefinition(appApiScope, Reflection.getOrCreateKotlinClass(AppApi.class), null, appApiDefinition, singleton, appApiTypes);
        SingleInstanceFactory appApiInstance = new SingleInstanceFactory(appApiBean);
        $this$module.indexPrimaryType(appApiInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(appApiInstance);
        }
        new KoinDefinition($this$module, appApiInstance);
        // RemoteApi is the widest singleton: RemoteDataSourceProvider resolves Context,
        // ApiService, PreferencesStore, ApiClientFactory and the network PaymentApi to build an
        // ApiClient, so the first RemoteApi lookup can create up to five other singletons declared
        // here (the factory, ApiService, KeyStoreCipher, PreferencesStore and PaymentApi).
        RemoteDataSourceProvider remoteApiDefinition = RemoteDataSourceProvider.INSTANCE;
        StringQualifier remoteApiScope = registry.getRootScopeQualifier();
        List remoteApiTypes = CollectionsKt.emptyList();
        BeanDefinition remoteApiBean = new BeanDefinition(remoteApiScope, Reflection.getOrCreateKotlinClass(RemoteApi.class), null, remoteApiDefinition, singleton, remoteApiTypes);
        SingleInstanceFactory remoteApiInstance = new SingleInstanceFactory(remoteApiBean);
        $this$module.indexPrimaryType(remoteApiInstance);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(remoteApiInstance);
        }
        new KoinDefinition($this$module, remoteApiInstance);
        ProfileRepositoryProvider sessionStoreDefinition = ProfileRepositoryProvider.INSTANCE;
        StringQualifier sessionStoreScope = registry.getRootScopeQualifier();
        // From here on every block uses Kind.Factory with FactoryInstanceFactory, which calls the
        // provider on each lookup and keeps nothing.
        Kind factory = Kind.Factory;
        List sessionStoreTypes = CollectionsKt.emptyList();
        // SessionStore comes from ProfileRepositoryProvider as an AuthRepositoryImpl; each lookup
        // builds a new one but hands it the same PreferencesStore, AppApi and RemoteApi
        // singletons.
        BeanDefinition sessionStoreBean = new BeanDefinition(sessionStoreScope, Reflection.getOrCreateKotlinClass(SessionStore.class), null, sessionStoreDefinition, factory, sessionStoreTypes);
        // A factory instance is never cached, so two gets of SessionStore return two different
        // objects.
        FactoryInstanceFactory sessionStoreInstance = new FactoryInstanceFactory(sessionStoreBean);
        // No created-at-start check follows: eager creation in this module applies only to the
        // singletons.
        $this$module.indexPrimaryType(sessionStoreInstance);
        new KoinDefinition($this$module, sessionStoreInstance);
        // RegistrationService uses only AppApi and RemoteApi, via TariffRepositoryProvider.
        TariffRepositoryProvider registrationServiceDefinition = TariffRepositoryProvider.INSTANCE;
        StringQualifier registrationServiceScope = registry.getRootScopeQualifier();
        List registrationServiceTypes = CollectionsKt.emptyList();
        BeanDefinition registrationServiceBean = new BeanDefinition(registrationServiceScope, Reflection.getOrCreateKotlinClass(RegistrationService.class), null, registrationServiceDefinition, factory, registrationServiceTypes);
        FactoryInstanceFactory registrationServiceInstance = new FactoryInstanceFactory(registrationServiceBean);
        $this$module.indexPrimaryType(registrationServiceInstance);
        new KoinDefinition($this$module, registrationServiceInstance);
        // PasswordService is a MessageRepository from MeterRepositoryProvider, over RemoteApi,
        // PreferencesStore and AppApi.
        MeterRepositoryProvider passwordServiceDefinition = MeterRepositoryProvider.INSTANCE;
        StringQualifier passwordServiceScope = registry.getRootScopeQualifier();
        List passwordServiceTypes = CollectionsKt.emptyList();
        BeanDefinition passwordServiceBean = new BeanDefinition(passwordServiceScope, Reflection.getOrCreateKotlinClass(PasswordService.class), null, passwordServiceDefinition, factory, passwordServiceTypes);
        FactoryInstanceFactory passwordServiceInstance = new FactoryInstanceFactory(passwordServiceBean);
        $this$module.indexPrimaryType(passwordServiceInstance);
        new KoinDefinition($this$module, passwordServiceInstance);
        // SupportRepository is a SupportRepositoryImpl from ReadingRepositoryProvider, over the
        // same three singletons.
        ReadingRepositoryProvider supportRepositoryDefinition = ReadingRepositoryProvider.INSTANCE;
        StringQualifier supportRepositoryScope = registry.getRootScopeQualifier();
        List supportRepositoryTypes = CollectionsKt.emptyList();
        BeanDefinition supportRepositoryBean = new BeanDefinition(supportRepositoryScope, Reflection.getOrCreateKotlinClass(SupportRepository.class), null, supportRepositoryDefinition, factory, supportRepositoryTypes);
        FactoryInstanceFactory supportRepositoryInstance = new FactoryInstanceFactory(supportRepositoryBean);
        $this$module.indexPrimaryType(supportRepositoryInstance);
        new KoinDefinition($this$module, supportRepositoryInstance);
        // OrderRepository is a PaymentRepositoryImpl from InvoiceRepositoryProvider, over AppApi,
        // RemoteApi and PreferencesStore.
        InvoiceRepositoryProvider orderRepositoryDefinition = InvoiceRepositoryProvider.INSTANCE;
        StringQualifier orderRepositoryScope = registry.getRootScopeQualifier();
        List orderRepositoryTypes = CollectionsKt.emptyList();
        BeanDefinition orderRepositoryBean = new BeanDefinition(orderRepositoryScope, Reflection.getOrCreateKotlinClass(OrderRepository.class), null, orderRepositoryDefinition, factory, orderRepositoryTypes);
        FactoryInstanceFactory orderRepositoryInstance = new FactoryInstanceFactory(orderRepositoryBean);
        $this$module.indexPrimaryType(orderRepositoryInstance);
        new KoinDefinition($this$module, orderRepositoryInstance);
        // FeedbackService is a MessageRepositoryImpl from PaymentRepositoryProvider, over the same
        // three singletons.
        PaymentRepositoryProvider feedbackServiceDefinition = PaymentRepositoryProvider.INSTANCE;
        StringQualifier feedbackServiceScope = registry.getRootScopeQualifier();
        List feedbackServiceTypes = CollectionsKt.emptyList();
        BeanDefinition feedbackServiceBean = new BeanDefinition(feedbackServiceScope, Reflection.getOrCreateKotlinClass(FeedbackService.class), null, feedbackServiceDefinition, factory, feedbackServiceTypes);
        FactoryInstanceFactory feedbackServiceInstance = new FactoryInstanceFactory(feedbackServiceBean);
        $this$module.indexPrimaryType(feedbackServiceInstance);
        new KoinDefinition($this$module, feedbackServiceInstance);
        // ConfigService is an AccountRepositoryImpl from AccountRepositoryProvider.
        AccountRepositoryProvider configServiceDefinition = AccountRepositoryProvider.INSTANCE;
        StringQualifier configServiceScope = registry.getRootScopeQualifier();
        List configServiceTypes = CollectionsKt.emptyList();
        BeanDefinition configServiceBean = new BeanDefinition(configServiceScope, Reflection.getOrCreateKotlinClass(ConfigService.class), null, configServiceDefinition, factory, configServiceTypes);
        FactoryInstanceFactory configServiceInstance = new FactoryInstanceFactory(configServiceBean);
        $this$module.indexPrimaryType(configServiceInstance);
        new KoinDefinition($this$module, configServiceInstance);
        // AuthService differs from its neighbours: NotificationServiceProvider builds a
        // FileDownloadRepositoryImpl from Context and RemoteApi only, with no PreferencesStore or
        // AppApi.
        NotificationServiceProvider authServiceDefinition = NotificationServiceProvider.INSTANCE;
        StringQualifier authServiceScope = registry.getRootScopeQualifier();
        List authServiceTypes = CollectionsKt.emptyList();
        BeanDefinition authServiceBean = new BeanDefinition(authServiceScope, Reflection.getOrCreateKotlinClass(AuthService.class), null, authServiceDefinition, factory, authServiceTypes);
        FactoryInstanceFactory authServiceInstance = new FactoryInstanceFactory(authServiceBean);
        $this$module.indexPrimaryType(authServiceInstance);
        new KoinDefinition($this$module, authServiceInstance);
        // LogoutService is an InvoiceRepositoryImpl from DocumentRepositoryProvider.
        DocumentRepositoryProvider logoutServiceDefinition = DocumentRepositoryProvider.INSTANCE;
        StringQualifier logoutServiceScope = registry.getRootScopeQualifier();
        List logoutServiceTypes = CollectionsKt.emptyList();
        BeanDefinition logoutServiceBean = new BeanDefinition(logoutServiceScope, Reflection.getOrCreateKotlinClass(LogoutService.class), null, logoutServiceDefinition, factory, logoutServiceTypes);
        FactoryInstanceFactory logoutServiceInstance = new FactoryInstanceFactory(logoutServiceBean);
        $this$module.indexPrimaryType(logoutServiceInstance);
        new KoinDefinition($this$module, logoutServiceInstance);
        // NotificationRepository is a CounterRepositoryImpl from AddressRepositoryProvider.
        AddressRepositoryProvider notificationRepositoryDefinition = AddressRepositoryProvider.INSTANCE;
        StringQualifier notificationRepositoryScope = registry.getRootScopeQualifier();
        List notificationRepositoryTypes = CollectionsKt.emptyList();
        BeanDefinition notificationRepositoryBean = new BeanDefinition(notificationRepositoryScope, Reflection.getOrCreateKotlinClass(NotificationRepository.class), null, notificationRepositoryDefinition, factory, notificationRepositoryTypes);
        FactoryInstanceFactory notificationRepositoryInstance = new FactoryInstanceFactory(notificationRepositoryBean);
        $this$module.indexPrimaryType(notificationRepositoryInstance);
        new KoinDefinition($this$module, notificationRepositoryInstance);
        // CatalogRepository also takes the Android context, which SyncRepositoryProvider reads
        // through androidContext rather than get.
        SyncRepositoryProvider catalogRepositoryDefinition = SyncRepositoryProvider.INSTANCE;
        StringQualifier catalogRepositoryScope = registry.getRootScopeQualifier();
        List catalogRepositoryTypes = CollectionsKt.emptyList();
        BeanDefinition catalogRepositoryBean = new BeanDefinition(catalogRepositoryScope, Reflection.getOrCreateKotlinClass(CatalogRepository.class), null, catalogRepositoryDefinition, factory, catalogRepositoryTypes);
        FactoryInstanceFactory catalogRepositoryInstance = new FactoryInstanceFactory(catalogRepositoryBean);
        $this$module.indexPrimaryType(catalogRepositoryInstance);
        new KoinDefinition($this$module, catalogRepositoryInstance);
        // AccountService is a ContractRepositoryImpl from ContractRepositoryProvider.
        ContractRepositoryProvider accountServiceDefinition = ContractRepositoryProvider.INSTANCE;
        StringQualifier accountServiceScope = registry.getRootScopeQualifier();
        List accountServiceTypes = CollectionsKt.emptyList();
        BeanDefinition accountServiceBean = new BeanDefinition(accountServiceScope, Reflection.getOrCreateKotlinClass(AccountService.class), null, accountServiceDefinition, factory, accountServiceTypes);
        FactoryInstanceFactory accountServiceInstance = new FactoryInstanceFactory(accountServiceBean);
        $this$module.indexPrimaryType(accountServiceInstance);
        new KoinDefinition($this$module, accountServiceInstance);
        // DocumentRepository is a PushSettingsRepositoryImpl from ServiceRepositoryProvider.
        ServiceRepositoryProvider documentRepositoryDefinition = ServiceRepositoryProvider.INSTANCE;
        StringQualifier documentRepositoryScope = registry.getRootScopeQualifier();
        List documentRepositoryTypes = CollectionsKt.emptyList();
        BeanDefinition documentRepositoryBean = new BeanDefinition(documentRepositoryScope, Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, documentRepositoryDefinition, factory, documentRepositoryTypes);
        FactoryInstanceFactory documentRepositoryInstance = new FactoryInstanceFactory(documentRepositoryBean);
        $this$module.indexPrimaryType(documentRepositoryInstance);
        new KoinDefinition($this$module, documentRepositoryInstance);
        ReportRepositoryProvider billingServiceDefinition = ReportRepositoryProvider.INSTANCE;
        StringQualifier billingServiceScope = registry.getRootScopeQualifier();
        List billingServiceTypes = CollectionsKt.emptyList();
        // Keyed on app.api.PaymentApi, spelled out in full because the imported PaymentApi names
        // the network singleton registered above; ReportRepositoryProvider builds it as a
        // PaymentRepository.
        BeanDefinition billingServiceBean = new BeanDefinition(billingServiceScope, Reflection.getOrCreateKotlinClass(app.api.PaymentApi.class), null, billingServiceDefinition, factory, billingServiceTypes);
        FactoryInstanceFactory billingServiceInstance = new FactoryInstanceFactory(billingServiceBean);
        $this$module.indexPrimaryType(billingServiceInstance);
        new KoinDefinition($this$module, billingServiceInstance);
        // ProfileService is a RequestRepository from SettingsRepositoryProvider.
        SettingsRepositoryProvider profileServiceDefinition = SettingsRepositoryProvider.INSTANCE;
        StringQualifier profileServiceScope = registry.getRootScopeQualifier();
        List profileServiceTypes = CollectionsKt.emptyList();
        BeanDefinition profileServiceBean = new BeanDefinition(profileServiceScope, Reflection.getOrCreateKotlinClass(ProfileService.class), null, profileServiceDefinition, factory, profileServiceTypes);
        FactoryInstanceFactory profileServiceInstance = new FactoryInstanceFactory(profileServiceBean);
        $this$module.indexPrimaryType(profileServiceInstance);
        new KoinDefinition($this$module, profileServiceInstance);
        // PaymentService is an AccountRepositoryImpl2 from OrderRepositoryProvider.
        OrderRepositoryProvider paymentServiceDefinition = OrderRepositoryProvider.INSTANCE;
        StringQualifier paymentServiceScope = registry.getRootScopeQualifier();
        List paymentServiceTypes = CollectionsKt.emptyList();
        BeanDefinition paymentServiceBean = new BeanDefinition(paymentServiceScope, Reflection.getOrCreateKotlinClass(PaymentService.class), null, paymentServiceDefinition, factory, paymentServiceTypes);
        FactoryInstanceFactory paymentServiceInstance = new FactoryInstanceFactory(paymentServiceBean);
        $this$module.indexPrimaryType(paymentServiceInstance);
        new KoinDefinition($this$module, paymentServiceInstance);
        // ContactService is a NotifyRepository from CounterRepositoryProvider.
        CounterRepositoryProvider contactServiceDefinition = CounterRepositoryProvider.INSTANCE;
        StringQualifier contactServiceScope = registry.getRootScopeQualifier();
        List contactServiceTypes = CollectionsKt.emptyList();
        BeanDefinition contactServiceBean = new BeanDefinition(contactServiceScope, Reflection.getOrCreateKotlinClass(ContactService.class), null, contactServiceDefinition, factory, contactServiceTypes);
        FactoryInstanceFactory contactServiceInstance = new FactoryInstanceFactory(contactServiceBean);
        $this$module.indexPrimaryType(contactServiceInstance);
        new KoinDefinition($this$module, contactServiceInstance);
        // TicketService is a DashboardRepository from ChargeRepositoryProvider.
        ChargeRepositoryProvider ticketServiceDefinition = ChargeRepositoryProvider.INSTANCE;
        StringQualifier ticketServiceScope = registry.getRootScopeQualifier();
        List ticketServiceTypes = CollectionsKt.emptyList();
        BeanDefinition ticketServiceBean = new BeanDefinition(ticketServiceScope, Reflection.getOrCreateKotlinClass(TicketService.class), null, ticketServiceDefinition, factory, ticketServiceTypes);
        FactoryInstanceFactory ticketServiceInstance = new FactoryInstanceFactory(ticketServiceBean);
        $this$module.indexPrimaryType(ticketServiceInstance);
        new KoinDefinition($this$module, ticketServiceInstance);
        // SmsService needs only RemoteApi; LoginUseCaseProvider wraps it in a LoginUseCaseImpl.
        LoginUseCaseProvider smsServiceDefinition = LoginUseCaseProvider.INSTANCE;
        StringQualifier smsServiceScope = registry.getRootScopeQualifier();
        List smsServiceTypes = CollectionsKt.emptyList();
        BeanDefinition smsServiceBean = new BeanDefinition(smsServiceScope, Reflection.getOrCreateKotlinClass(SmsService.class), null, smsServiceDefinition, factory, smsServiceTypes);
        FactoryInstanceFactory smsServiceInstance = new FactoryInstanceFactory(smsServiceBean);
        $this$module.indexPrimaryType(smsServiceInstance);
        new KoinDefinition($this$module, smsServiceInstance);
    }

    @Override
    public Object invoke(Object obj) {
        // Koin's module builder calls this with the new Module as receiver; Unit is returned to
        // satisfy Function1.
        defineModule((Module) obj);
        return Unit.INSTANCE;
    }
}
