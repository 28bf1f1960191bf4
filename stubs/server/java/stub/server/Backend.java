/*
 * Part of the server stand-in (stubs/server): a small working replacement of the app's backend
 * for tests and local runs. This file: the api/v2 endpoints. Each answer is computed from the
 * kept state and the request; errors come as HTTP 200 with a non-empty "Message", the way the
 * app reads them. Requests name their account in the "accountId" field; where a request carries
 * the session that Login returned (header "Authorization: Token <SessionId>", or "sessionId" in
 * the body), the account must be one of that user's.
 */
package stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import stub.server.State.Account;
import stub.server.State.Meter;
import stub.server.State.Notice;
import stub.server.State.Order;
import stub.server.State.Payment;
import stub.server.State.Period;
import stub.server.State.Reading;
import stub.server.State.Request;
import stub.server.State.Upload;
import stub.server.State.User;
import stub.server.State.Zone;

import static stub.server.Json.obj;

/**
 * Serves the api/v2 calls through handle, which picks an endpoint by its lower-cased name; upload
 * is called on its own with the multipart parts. Nearly every endpoint first resolves its account
 * through account(), which reads the session through sessionUser, and then reads or changes the
 * shared State in place, with no locking of its own. A refusal is a Fail thrown out of handle, so
 * the caller turns it into the "Message" answer; upload catches its own Fail instead. Confirmation
 * and reset codes come from newCode and are recorded in State's outbox by mail.
 */
final class Backend {
    /** A refused request: answered with this text in "Message". */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /**
     * Checked by length only: "12345" is refused and "123456" is accepted.
     */
    private static final int MIN_PASSWORD = 6;

    /**
     * The one shared state that every endpoint reads and mutates directly; callers must serialise
     * requests if they run on several threads.
     */
    private final State s;
    private final Payments payments;
    private final String baseUrl;
    private final Consumer<String> log;
    private final Random random = new Random();

    Backend(State state, Payments payments, String baseUrl, Consumer<String> log) {
        this.s = state;
        this.payments = payments;
        this.baseUrl = baseUrl;
        this.log = log;
    }

    /** Answers POST api/v2/{name} with a JSON body; token is the Authorization token or null. */
    Map<String, Object> handle(String name, Map<String, Object> body, String token) {
        // Lower-casing lets "Login", "login" and "LOGIN" reach the same endpoint. An unknown name
        // gives null rather than a Fail, so the caller can tell a missing endpoint from a refusal.
        // A Fail thrown by an endpoint is not caught here.
        switch (name.toLowerCase()) {
            case "login": return login(body);
            case "logintoken": return loginToken(body);
            case "setuptoken": return setupToken(body, token);
            case "removetoken": return removeToken(body, token);
            case "logout": return logout(token);
            case "register": return register(body);
            case "registerresend": return registerReSend(body);
            case "confirmemail": return confirmEmail(body);
            case "forgotpassword": return forgotPassword(body);
            case "resetpassword": return resetPassword(body);
            case "passwordchange": return passwordChange(body, token);
            case "tenant": return tenants();
            case "accountlist": return accountList(body, token);
            case "assign": return assign(body, token);
            case "assignremove": return assignRemove(body, token);
            case "setcurrentaccountid": return setCurrentAccount(body, token);
            case "main": return main(body, token);
            case "setting": return setting(body, token);
            case "pushsettinglist": return pushSettingList(body, token);
            case "pushsetting": return pushSetting(body, token);
            case "push": return push(body, token);
            case "counter": return counters(body, token);
            case "countervalue": return counterHistory(body, token);
            case "countervaluesend": return sendReading(body, token);
            case "notifylist": return notifyList(body, token);
            case "notifyunread": return notifyRead(body, token);
            case "notifymessageclose": return notifyMessageClose(body, token);
            case "invoice": return invoices(body, token);
            case "history": return history(body, token);
            case "payment": return paymentList(body, token);
            case "pay": return pay(body, token);
            case "paybysbol": return payBySbol(body, token);
            case "paybysbolfinish": return payBySbolFinish(body, token);
            case "requestlist": return requestList(body, token);
            case "requesttypelist": return requestTypeList(body, token);
            case "requestcreate": return requestCreate(body, token);
            case "requestrating": return requestRating(body, token);
            case "support": return support(body);
            default: return null;
        }
    }

    // ---- sessions and accounts ----

    private User sessionUser(String token, Map<String, Object> body) {
        // The header token wins. The body's "sessionId" is tried only when there is no header
        // token or the header names no session, so a stale header next to a valid body id still
        // finds the user.
        String userId = token == null ? null : s.sessions.get(token);
        if (userId == null) {
            String fromBody = Json.str(body, "sessionId");
            userId = fromBody == null ? null : s.sessions.get(fromBody);
        }
        // A session whose user id no longer maps to a user yields null, the same as no session.
        return userId == null ? null : s.users.get(userId);
    }

    private User requireUser(String token, Map<String, Object> body) {
        User user = sessionUser(token, body);
        if (user == null) {
            throw new Fail("Сессия не найдена. Войдите заново");
        }
        return user;
    }

    /**
     * Unconfirmed users are not owners, so an account registered but not yet confirmed cannot be
     * reached without a session.
     */
    private List<User> owners(Account account) {
        List<User> result = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.confirmed && u.accounts.contains(account.id)) {
                result.add(u);
            }
        }
        return result;
    }

    /**
     * The account a request is about: its "accountId", or the session user's current account when
     * that is empty. With a session the account must be the user's; without one it must belong to
     * some registered user.
     */
    private Account account(Map<String, Object> body, String token) {
        User user = sessionUser(token, body);
        String id = Json.text(body, "accountId");
        // The fallback to the current account applies only with a session; a sessionless request
        // must name its account.
        if (id.isEmpty() && user != null && user.currentAccountId != null) {
            id = user.currentAccountId;
        }
        Account account = s.accounts.get(id);
        if (account == null) {
            throw new Fail("Лицевой счёт не найден");
        }
        // With a session, the account must be in that user's list. Without one, any confirmed
        // owner is enough, so a sessionless request may act on any owned account it names by id.
        if (user != null ? !user.accounts.contains(account.id) : owners(account).isEmpty()) {
            throw new Fail("Лицевой счёт не подключён к вашей учётной записи");
        }
        return account;
    }

    /** The user a request acts for: the session's, else the first owner of the request's account. */
    private User actingUser(Map<String, Object> body, String token) {
        User user = sessionUser(token, body);
        if (user != null) {
            return user;
        }
        // Cannot fail with an empty list: account() has already thrown when a sessionless request
        // names an account with no confirmed owner.
        List<User> owners = owners(account(body, token));
        return owners.get(0);
    }

    /**
     * Code 0 marks success; refusals never reach a Code here, only a Message set by the caller.
     */
    private static Map<String, Object> ok() {
        return obj("Code", 0);
    }

    private static Map<String, Object> ok(String userMessage) {
        return obj("Code", 0, "UserMessage", userMessage);
    }

    private Map<String, Object> detail(Account a) {
        return obj("AccountId", a.id, "PayCode", a.payCode, "SurName", a.surname, "Address", a.address);
    }

    /** The user's accounts, the current one first: the app takes the first listed as the main one. */
    private List<Object> details(User user) {
        List<Object> list = new ArrayList<>();
        for (String id : user.accounts) {
            Account a = s.accounts.get(id);
            if (a != null) {
                // The current account is inserted at 0 and the others are appended. For accounts
                // [A, B, C] with current B: A gives [A], B gives [B, A], C gives [B, A, C]. An id
                // with no account is skipped.
                list.add(id.equals(user.currentAccountId) ? 0 : list.size(), detail(a));
            }
        }
        return list;
    }

    private void mail(String to, String subject, String code) {
        // Mail is only recorded in the outbox and logged, which is how tests and local runs read
        // the codes.
        s.outbox.add(obj("To", to, "Subject", subject, "Code", code, "Date", State.wireDate(State.now())));
        log.accept("mail to " + to + ": " + subject + ", code " + code);
    }

    private String newCode() {
        // Zero-padded to six digits, so 42 becomes "000042"; codes range from 000000 to 999999.
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static String requireEmail(Map<String, Object> body) {
        String email = Json.text(body, "Email");
        if (!EMAIL.matcher(email).matches()) {
            throw new Fail("Некорректный e-mail");
        }
        return email;
    }

    private static void checkNewPassword(String password) {
        if (password.length() < MIN_PASSWORD) {
            throw new Fail("Пароль должен содержать не менее " + MIN_PASSWORD + " символов");
        }
    }

    // ---- log in, PIN token, log out ----

    private Map<String, Object> login(Map<String, Object> body) {
        User user = s.userByEmail(Json.text(body, "Login"));
        // A missing "Password" gives null and never equals the stored password. An unknown e-mail
        // and a wrong password get the same message.
        if (user == null || !user.password.equals(Json.str(body, "Password"))) {
            throw new Fail("Неверный e-mail или пароль");
        }
        // Checked after the password, so a wrong password on an unconfirmed user still reads as a
        // bad login.
        if (!user.confirmed) {
            throw new Fail("E-mail не подтверждён. Введите код из письма");
        }
        return loginAnswer(user);
    }

    private Map<String, Object> loginAnswer(User user) {
        // Each login adds a session and leaves earlier ones valid; only logout or a password reset
        // removes them.
        String sessionId = UUID.randomUUID().toString();
        s.sessions.put(sessionId, user.id);
        boolean pushKnown = false;
        for (String id : user.accounts) {
            Account a = s.accounts.get(id);
            // ResendPushId asks the app for its push id when none of the user's accounts has a
            // device registered by push().
            pushKnown |= a != null && !a.pushDevices.isEmpty();
        }
        // The expiry, refresh and flag values are fixed; nothing here checks a session's age.
        return obj(
                "AccountList", details(user),
                "CurrentAccountId", user.currentAccountId,
                "CacheClear", false,
                "Code", 0,
                "DemoEnabled", false,
                "InvoiceFormat", "pdf",
                "Preload", true,
                "Refresh", 0,
                "ResendPushId", !pushKnown,
                "SessionId", sessionId,
                "UserId", user.id,
                "RefreshExpire", 86400,
                "RefreshId", UUID.randomUUID().toString(),
                "SessionExpire", 3600);
    }

    private Map<String, Object> loginToken(Map<String, Object> body) {
        String deviceId = Json.text(body, "DeviceId");
        String deviceToken = Json.text(body, "DeviceToken");
        for (Map<String, String> entry : s.deviceTokens) {
            // An empty token never matches. A match needs both DeviceId and DeviceToken to be
            // equal, and an entry whose user no longer exists is passed over so the loop can try
            // the rest.
            if (!deviceToken.isEmpty() && entry.get("DeviceId").equals(deviceId)
                    && entry.get("DeviceToken").equals(deviceToken)) {
                User user = s.users.get(entry.get("UserId"));
                if (user != null) {
                    return loginAnswer(user);
                }
            }
        }
        throw new Fail("Вход по PIN-коду недоступен. Войдите по e-mail и паролю");
    }

    private Map<String, Object> setupToken(Map<String, Object> body, String token) {
        User user = requireUser(token, body);
        String deviceId = Json.text(body, "DeviceId");
        if (deviceId.isEmpty()) {
            throw new Fail("Не указано устройство");
        }
        // Keeps one PIN token per device and user: a second setup for the same pair replaces the
        // first token, while other users' tokens on that device stay.
        s.deviceTokens.removeIf(e -> e.get("DeviceId").equals(deviceId) && e.get("UserId").equals(user.id));
        String deviceToken = UUID.randomUUID().toString();
        s.deviceTokens.add(Map.of("DeviceId", deviceId, "DeviceToken", deviceToken, "UserId", user.id));
        return obj("Code", 0, "DeviceToken", deviceToken);
    }

    private Map<String, Object> removeToken(Map<String, Object> body, String token) {
        String deviceId = Json.text(body, "DeviceId");
        User user = sessionUser(token, body);
        // With a session only that user's token for the device goes; without one, every user's
        // token for the device is removed. Unknown devices still answer ok.
        s.deviceTokens.removeIf(e -> e.get("DeviceId").equals(deviceId)
                && (user == null || e.get("UserId").equals(user.id)));
        return ok();
    }

    private Map<String, Object> logout(String token) {
        // Only the header token ends a session; a "sessionId" in the body is not looked at here.
        if (token != null) {
            s.sessions.remove(token);
        }
        return ok();
    }

    // ---- registration and passwords ----

    private Map<String, Object> register(Map<String, Object> body) {
        // Checks run in this order: consent, e-mail, password length, tenant, account, account's
        // tenant, surname (case-insensitive), then an existing confirmed user. The first check
        // that fails gives the message.
        if (!Boolean.TRUE.equals(Json.bool(body, "Agree"))) {
            throw new Fail("Необходимо согласие на обработку персональных данных");
        }
        String email = requireEmail(body);
        // A missing password becomes empty, so it fails the length check with the length message.
        String password = Json.str(body, "Password") == null ? "" : Json.str(body, "Password");
        checkNewPassword(password);
        String tenantId = Json.text(body, "TenantId");
        if (s.tenant(tenantId) == null) {
            throw new Fail("Управляющая компания не найдена");
        }
        Account account = s.accountByNumber(Json.text(body, "Account"));
        if (account == null) {
            throw new Fail("Лицевой счёт не найден");
        }
        if (!account.tenantId.equals(tenantId)) {
            throw new Fail("Лицевой счёт не обслуживается выбранной управляющей компанией");
        }
        if (!account.surname.equalsIgnoreCase(Json.text(body, "Surname"))) {
            throw new Fail("Фамилия не совпадает с указанной в лицевом счёте");
        }
        User existing = s.userByEmail(email);
        if (existing != null && existing.confirmed) {
            throw new Fail("Пользователь с таким e-mail уже зарегистрирован");
        }
        // An unconfirmed user with the same e-mail is reused and fully overwritten: its accounts,
        // password and code are replaced.
        User user = existing != null ? existing : new User();
        if (existing == null) {
            // The prefix counts users plus one, then eight characters of a UUID; with two users
            // the id starts "u3-".
            user.id = "u" + (s.users.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8);
            s.users.put(user.id, user);
        }
        user.email = email;
        user.password = password;
        user.surname = Json.text(body, "Surname");
        user.tenantId = tenantId;
        // Login refuses this user until confirmEmail succeeds.
        user.confirmed = false;
        user.accounts.clear();
        user.accounts.add(account.id);
        user.currentAccountId = account.id;
        // Each registration issues a new code, which makes any earlier code for this e-mail stop
        // matching.
        user.confirmCode = newCode();
        mail(email, "Подтверждение регистрации", user.confirmCode);
        return ok("Код подтверждения отправлен на " + email);
    }

    private Map<String, Object> registerReSend(Map<String, Object> body) {
        User user = s.userByEmail(Json.text(body, "Email"));
        if (user == null) {
            throw new Fail("Пользователь с таким e-mail не найден");
        }
        if (user.confirmed) {
            throw new Fail("E-mail уже подтверждён");
        }
        // Replaces the code, so only the latest mail's code confirms.
        user.confirmCode = newCode();
        mail(user.email, "Подтверждение регистрации", user.confirmCode);
        return ok("Код подтверждения отправлен повторно на " + user.email);
    }

    private Map<String, Object> confirmEmail(Map<String, Object> body) {
        User user = s.userByEmail(Json.text(body, "Email"));
        if (user == null) {
            throw new Fail("Пользователь с таким e-mail не найден");
        }
        if (user.confirmed) {
            throw new Fail("E-mail уже подтверждён");
        }
        // Compared as text, so the leading zeros of "004217" must be sent.
        if (user.confirmCode == null || !user.confirmCode.equals(Json.text(body, "Code"))) {
            throw new Fail("Неверный код подтверждения");
        }
        user.confirmed = true;
        user.confirmCode = null;
        return ok("E-mail подтверждён. Теперь можно войти");
    }

    private Map<String, Object> forgotPassword(Map<String, Object> body) {
        User user = s.userByEmail(Json.text(body, "Email"));
        // An unconfirmed user is reported as not found, the same as an unknown e-mail.
        if (user == null || !user.confirmed) {
            throw new Fail("Пользователь с таким e-mail не найден");
        }
        user.resetCode = newCode();
        mail(user.email, "Восстановление пароля", user.resetCode);
        return ok("Код для смены пароля отправлен на " + user.email);
    }

    private Map<String, Object> resetPassword(Map<String, Object> body) {
        User user = s.userByEmail(Json.text(body, "Email"));
        // An unknown e-mail, no pending reset and a wrong code all give the same message; the code
        // is checked before the new password.
        if (user == null || user.resetCode == null || !user.resetCode.equals(Json.text(body, "Code"))) {
            throw new Fail("Неверный код восстановления");
        }
        String password = Json.str(body, "Password") == null ? "" : Json.str(body, "Password");
        checkNewPassword(password);
        user.password = password;
        user.resetCode = null;
        // Removing by value drops every session of this user. Dropping the device tokens stops PIN
        // login until it is set up again.
        s.sessions.values().removeIf(user.id::equals);
        s.deviceTokens.removeIf(e -> e.get("UserId").equals(user.id));
        return ok("Пароль изменён");
    }

    private Map<String, Object> passwordChange(Map<String, Object> body, String token) {
        // Without a session this acts for the account's first owner; the old password check is
        // what guards the change.
        User user = actingUser(body, token);
        if (!user.password.equals(Json.str(body, "OldPassword"))) {
            throw new Fail("Неверный текущий пароль");
        }
        String password = Json.str(body, "Password") == null ? "" : Json.str(body, "Password");
        checkNewPassword(password);
        String confirm = Json.str(body, "ConfirmPassword");
        // The confirmation is compared only when it is sent and non-empty.
        if (confirm != null && !confirm.isEmpty() && !confirm.equals(password)) {
            throw new Fail("Пароли не совпадают");
        }
        // Checked after the length rule, so a short old password resent as new gets the length
        // message. Unlike resetPassword, sessions and PIN tokens stay.
        if (password.equals(user.password)) {
            throw new Fail("Новый пароль совпадает с текущим");
        }
        user.password = password;
        return ok("Пароль изменён");
    }

    // ---- tenants and accounts ----

    private Map<String, Object> tenants() {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> t : s.tenants) {
            // Only Id and Name reach the app; other tenant fields stay on the server.
            list.add(obj("Id", Json.str(t, "Id"), "Name", Json.str(t, "Name")));
        }
        return obj("Code", 0, "List", list);
    }

    private Map<String, Object> accountList(Map<String, Object> body, String token) {
        // Needs a session; there is no fallback to an account's owner here.
        return obj("Code", 0, "List", details(requireUser(token, body)));
    }

    private Map<String, Object> assign(Map<String, Object> body, String token) {
        User user = actingUser(body, token);
        // The target is found by the number in "Account". Unlike register, its tenant is not
        // checked, and the current account stays unchanged.
        Account target = s.accountByNumber(Json.text(body, "Account"));
        if (target == null) {
            throw new Fail("Лицевой счёт не найден");
        }
        if (!target.surname.equalsIgnoreCase(Json.text(body, "Surname"))) {
            throw new Fail("Фамилия не совпадает с указанной в лицевом счёте");
        }
        if (user.accounts.contains(target.id)) {
            throw new Fail("Лицевой счёт уже добавлен");
        }
        user.accounts.add(target.id);
        return ok("Лицевой счёт " + target.payCode + " добавлен");
    }

    private Map<String, Object> assignRemove(Map<String, Object> body, String token) {
        User user = actingUser(body, token);
        String removeId = Json.text(body, "RemoveAccountId");
        // "RemoveAccountId" goes through the same number lookup as assign's "Account". The remove
        // call both tests and performs membership, so an account not in the list fails with
        // nothing changed.
        Account target = s.accountByNumber(removeId);
        if (target == null || !user.accounts.remove(target.id)) {
            throw new Fail("Лицевой счёт не найден среди ваших");
        }
        if (target.id.equals(user.currentAccountId)) {
            // The current account moves to the first one left, or null when none are: removing
            // current A from [A, B] makes B current.
            user.currentAccountId = user.accounts.isEmpty() ? null : user.accounts.get(0);
        }
        return ok("Лицевой счёт " + target.payCode + " удалён");
    }

    private Map<String, Object> setCurrentAccount(Map<String, Object> body, String token) {
        // Without a session this sets the current account of the account's first owner.
        Account account = account(body, token);
        User user = actingUser(body, token);
        user.currentAccountId = account.id;
        return ok();
    }

    // ---- main screen and settings ----

    private Map<String, Object> main(Map<String, Object> body, String token) {
        Account a = account(body, token);
        User user = actingUser(body, token);
        Period current = a.currentPeriod();
        // The first invoice is taken as the latest; the same list order is kept by invoices().
        State.Invoice latest = a.invoices.isEmpty() ? null : a.invoices.get(0);
        Map<String, Object> tenant = s.tenant(a.tenantId);
        Map<String, Object> m = obj(
                "Code", 0,
                "Address", a.address,
                "RegionAddress", a.regionAddress,
                "StreetAddress", a.streetAddress,
                "Balance", a.balance(),
                "CounterEnabled", a.flag("CounterEnabled"),
                "CounterMessage", Json.str(a.main, "CounterMessage"),
                "CountResident", a.residents,
                "Email", user.email,
                "EmailOn", a.emailOn,
                "EmailOnEnabled", true,
                "InsuarenceCalc", current == null ? 0.0 : current.insurance,
                "InsuarencePayed", current != null && current.insurancePaid,
                "InvoiceFormat", "pdf",
                "LivingSpace", a.livingSpace,
                "MessageForAll", Json.str(a.main, "MessageForAll"),
                "MessageForInvoice", Json.str(a.main, "MessageForInvoice"),
                "MessageForPayment", Json.str(a.main, "MessageForPayment"),
                "Name", a.name,
                "NoPrint", a.noPrint,
                "NoPrintEnabled", a.emailOn,
                "PayCode", a.payCode,
                "PaymentEnabled", a.flag("PaymentEnabled"),
                "TenantId", a.tenantId,
                "TotalArea", a.totalArea,
                "PersonList", Json.copy(a.persons),
                "RequestEnabled", a.flag("RequestEnabled"),
                "AttachmentEnabled", a.flag("AttachmentEnabled"),
                "PaymentByCardEnabled", a.flag("PaymentByCardEnabled"),
                "PaymentBySbolEnabled", a.flag("PaymentBySbolEnabled"),
                "AdsPhoneNumber", tenant == null ? null : Json.str(tenant, "Phone"),
                "ScanCounterEnabled", a.flag("ScanCounterEnabled"),
                "AttachmentMaxFileSize", Json.integer(s.attachments, "MaxFileSize"),
                "AttachmentMaxFileCount", Json.integer(s.attachments, "MaxFileCount"),
                "AttachmentFileTypeList", Json.copy(Json.get(s.attachments, "FileTypes")),
                "NotifyMessage", a.notifyMessage,
                "InvoiceLabel", latest == null ? null : latest.label,
                "InvoiceUrl", latest == null ? null : invoiceUrl(a, latest),
                "InsuarenceEnabled", a.flag("InsuarenceEnabled"),
                "InsuarenceBySbolEnabled", a.flag("InsuarenceBySbolEnabled"),
                "EHybridEnabled", a.flag("EHybridEnabled"),
                "PaymentLinkList", Json.copy(a.paymentLinks));
        // NoPrintEnabled echoes emailOn because setting refuses a paperless choice without e-mail
        // delivery.
        return m;
    }

    /** Whether a download of this account's file is allowed: with a session, only the user's own. */
    boolean mayDownload(String accountId, String token) {
        // Without a session whose user is found, any account's file may be downloaded.
        User user = sessionUser(token, null);
        return user == null || user.accounts.contains(accountId);
    }

    String invoiceUrl(Account a, State.Invoice invoice) {
        // Gives baseUrl + "epd/em/<account id>/<invoice id>"; baseUrl has to end with a slash for
        // the path to join.
        return baseUrl + "epd/em/" + a.id + "/" + invoice.id;
    }

    private Map<String, Object> setting(Map<String, Object> body, String token) {
        Account a = account(body, token);
        Boolean emailOn = Json.bool(body, "EmailOn");
        Boolean noPrint = Json.bool(body, "NoPrint");
        // Both flags must be sent as booleans, even when only one changes.
        if (emailOn == null || noPrint == null) {
            throw new Fail("Не переданы настройки");
        }
        // Of the four combinations, only paperless without e-mail (noPrint true, emailOn false) is
        // refused.
        if (noPrint && !emailOn) {
            throw new Fail("Отказаться от бумажной квитанции можно только при получении квитанции на e-mail");
        }
        a.emailOn = emailOn;
        a.noPrint = noPrint;
        return ok("Настройки сохранены");
    }

    private Map<String, Object> pushSettingList(Map<String, Object> body, String token) {
        Account a = account(body, token);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> type : s.pushTypes) {
            int typeId = Json.integer(type, "TypeId");
            list.add(obj("Title", Json.str(type, "Title"), "TypeId", typeId,
                    "Enabled", Boolean.TRUE.equals(a.push.get(typeId))));
        }
        return obj("Code", 0, "List", list);
    }

    private Map<String, Object> pushSetting(Map<String, Object> body, String token) {
        Account a = account(body, token);
        Integer typeId = Json.integer(body, "TypeId");
        Boolean enable = Json.bool(body, "Enable");
        // Only types already present in the account's push map can be set; a type that is listed
        // by pushSettingList but absent from the map is refused.
        if (typeId == null || !a.push.containsKey(typeId)) {
            throw new Fail("Неизвестный тип уведомлений");
        }
        if (enable == null) {
            throw new Fail("Не передано значение настройки");
        }
        a.push.put(typeId, enable);
        return ok();
    }

    private Map<String, Object> push(Map<String, Object> body, String token) {
        Account a = account(body, token);
        String deviceId = Json.text(body, "DeviceId");
        String pushId = Json.text(body, "PushId");
        if (pushId.isEmpty()) {
            throw new Fail("Не передан идентификатор для push-уведомлений");
        }
        // One push id per device and account: a repeat call for the same DeviceId replaces the old
        // one.
        a.pushDevices.removeIf(d -> deviceId.equals(d.get("DeviceId")));
        a.pushDevices.add(obj("DeviceId", deviceId, "PushId", pushId));
        return ok();
    }

    // ---- meters ----

    /** 1: the calibration term is over; 3: readings are closed for the account; 2: sent this month. */
    private int meterState(Account a, Meter m) {
        // Precedence: an expired calibration (1) beats closed readings (3), which beat a reading
        // this month (2); 0 means readings are open. An inspection date of today still counts as
        // valid.
        LocalDate today = State.now().toLocalDate();
        if (m.inspectionTo != null && m.inspectionTo.isBefore(today)) {
            return 1;
        }
        if (!a.flag("CounterEnabled")) {
            return 3;
        }
        for (Reading r : m.readings) {
            // Year and month are both compared, so a reading from the same month a year ago does
            // not count.
            if (r.date.getYear() == today.getYear() && r.date.getMonth() == today.getMonth()) {
                return 2;
            }
        }
        return 0;
    }

    private String meterMessage(Account a, Meter m, int state) {
        switch (state) {
            case 1:
                return "Истёк срок поверки " + m.inspectionTo + ". Показания не принимаются";
            case 2:
                return "Показания за текущий месяц переданы";
            case 3:
                String text = Json.str(a.main, "CounterMessage");
                return text == null ? "Приём показаний закрыт" : text;
            default:
                return null;
        }
    }

    private static int readingType(Reading r) {
        // Readings whose source is the app's own label are type 2; every other source is type 1.
        return "Мобильное приложение".equals(r.source) ? 2 : 1;
    }

    private Map<String, Object> counters(Map<String, Object> body, String token) {
        Account a = account(body, token);
        List<Meter> meters = new ArrayList<>(a.meters);
        // Sorts a copy by ord; the account's own meter order is left as it is.
        meters.sort(Comparator.comparingInt(m -> m.ord));
        List<Object> list = new ArrayList<>();
        for (Meter m : meters) {
            List<Object> values = new ArrayList<>();
            for (Zone z : m.zones) {
                // A zone without readings is still listed, with type 0, value 0.0 and null dates.
                Reading last = m.last(z.code);
                values.add(obj(
                        "ACounterId", m.id,
                        "Type2", last == null ? 0 : readingType(last),
                        "TypeName", last == null ? null : last.source,
                        "Val", last == null ? 0.0 : last.value,
                        "ValDate", last == null ? null : State.wireDate(last.date),
                        "Zone", z.code,
                        "ZoneName", z.name));
            }
            int state = meterState(a, m);
            list.add(obj(
                    "InspectionFd", State.wireDate(m.inspectionFrom),
                    "InspectionTd", State.wireDate(m.inspectionTo),
                    "List", values,
                    "Name", m.name,
                    "Number", m.number,
                    "Ord", m.ord,
                    "ServiceName", m.serviceName,
                    "Type1", m.type,
                    "Message", meterMessage(a, m, state),
                    "MessageType", state));
        }
        return obj("Code", 0, "List", list);
    }

    private Map<String, Object> counterHistory(Map<String, Object> body, String token) {
        Account a = account(body, token);
        List<Object[]> rows = new ArrayList<>();
        for (Meter m : a.meters) {
            for (Reading r : m.readings) {
                rows.add(new Object[] {m, r});
            }
        }
        // Newest first across all meters. List.sort is stable, so readings with equal dates keep
        // their meter and insertion order.
        rows.sort((x, y) -> ((Reading) y[1]).date.compareTo(((Reading) x[1]).date));
        List<Object> list = new ArrayList<>();
        for (Object[] row : rows) {
            Meter m = (Meter) row[0];
            Reading r = (Reading) row[1];
            // A reading whose zone the meter no longer has is listed with a null zone name.
            Zone zone = m.zone(r.zone);
            list.add(obj(
                    "InspectionFd", State.wireDate(m.inspectionFrom),
                    "InspectionTd", State.wireDate(m.inspectionTo),
                    "Name", m.name,
                    "Number", m.number,
                    "Rate", m.rate,
                    "ServiceName", m.serviceName,
                    "Type1", m.type,
                    "TypeName", r.source,
                    "Val", r.value,
                    "ValDate", State.wireDate(r.date),
                    "ZoneName", zone == null ? null : zone.name));
        }
        return obj("Code", 0, "List", list);
    }

    private Map<String, Object> sendReading(Map<String, Object> body, String token) {
        Account a = account(body, token);
        Integer meterId = Json.integer(body, "ACounterId");
        Meter m = meterId == null ? null : a.meter(meterId);
        if (m == null) {
            throw new Fail("Счётчик не найден");
        }
        int state = meterState(a, m);
        // State 2 does not block: a second submission in the same month is accepted and replaces
        // the app's earlier values.
        if (state == 1 || state == 3) {
            throw new Fail(meterMessage(a, m, state));
        }
        List<Map<String, Object>> values = Json.maps(body, "List");
        if (values.isEmpty()) {
            throw new Fail("Не переданы показания");
        }
        java.time.LocalDateTime now = State.now();
        List<Reading> accepted = new ArrayList<>();
        // Every value is checked before any is stored, so one bad zone or value refuses the whole
        // batch and leaves the readings unchanged.
        for (Map<String, Object> v : values) {
            Integer zoneCode = Json.integer(v, "Zone");
            Double value = Json.number(v, "Val");
            Zone zone = zoneCode == null ? null : m.zone(zoneCode);
            if (zone == null) {
                throw new Fail("Неизвестная тарифная зона счётчика № " + m.number);
            }
            if (value == null || value < 0) {
                throw new Fail("Некорректное показание по зоне «" + zone.name + "»");
            }
            Reading previous = null;
            for (Reading r : m.readings) {
                // This month's app readings in the zone are skipped because they will be replaced.
                // Last month 100, app 120 this month, now 110: 120 is skipped, 100 is previous,
                // and 110 is accepted.
                boolean replaced = r.zone == zone.code && readingType(r) == 2
                        && r.date.getYear() == now.getYear() && r.date.getMonth() == now.getMonth();
                // Uses !isBefore, so among readings of equal date the one later in the list
                // becomes previous.
                if (r.zone == zone.code && !replaced && (previous == null || !r.date.isBefore(previous.date))) {
                    previous = r;
                }
            }
            // An equal value is allowed; only a decrease is refused.
            if (previous != null && value < previous.value) {
                throw new Fail("Показание по зоне «" + zone.name + "» меньше предыдущего ("
                        + previous.value + ")");
            }
            Reading reading = new Reading();
            reading.zone = zone.code;
            reading.value = value;
            reading.date = now;
            reading.source = "Мобильное приложение";
            accepted.add(reading);
        }
        for (Reading reading : accepted) {
            // Runs per accepted reading, so if the batch names a zone twice, the second removes
            // the first just added and the last value wins.
            m.readings.removeIf(r -> r.zone == reading.zone && readingType(r) == 2
                    && r.date.getYear() == now.getYear() && r.date.getMonth() == now.getMonth());
            m.readings.add(reading);
        }
        return ok("Показания счётчика № " + m.number + " приняты");
    }

    // ---- notifications ----

    private Map<String, Object> notifyList(Map<String, Object> body, String token) {
        Account a = account(body, token);
        List<Notice> notices = new ArrayList<>(a.notices);
        // Newest first, on a copy; the account's notice list keeps its order.
        notices.sort((x, y) -> y.created.compareTo(x.created));
        List<Object> list = new ArrayList<>();
        for (Notice n : notices) {
            list.add(obj(
                    "Text", n.text,
                    "CreateDate", State.wireDate(n.created),
                    "Title", n.title,
                    "TypeId", n.typeId,
                    "SubText", n.subText,
                    "RequestId", n.requestId,
                    "NotifyId", n.id,
                    "Unread", n.unread,
                    "CategoryId", n.categoryId));
        }
        return obj("Code", 0, "List", list);
    }

    /** "NotifyUnread" is what the app calls when a notification has been seen: it marks it read. */
    private Map<String, Object> notifyRead(Map<String, Object> body, String token) {
        Account a = account(body, token);
        String id = Json.text(body, "NotifyId");
        for (Notice n : a.notices) {
            // Stops at the first notice with that id; marking an already read notice still answers
            // ok.
            if (n.id.equals(id)) {
                n.unread = false;
                return ok();
            }
        }
        throw new Fail("Уведомление не найдено");
    }

    private Map<String, Object> notifyMessageClose(Map<String, Object> body, String token) {
        Account a = account(body, token);
        // Clears the banner for the account itself, so every user of the account stops seeing it.
        a.notifyMessage = null;
        return ok();
    }

    // ---- charges, invoices, payments ----

    private Map<String, Object> invoices(Map<String, Object> body, String token) {
        Account a = account(body, token);
        List<Object> list = new ArrayList<>();
        for (State.Invoice i : a.invoices) {
            list.add(obj("Amount", i.amount, "Label", i.label, "Url", invoiceUrl(a, i)));
        }
        return obj("Code", 0, "List", list);
    }

    private Map<String, Object> history(Map<String, Object> body, String token) {
        Account a = account(body, token);
        List<Object> list = new ArrayList<>();
        // Walks the stored periods backwards, so the last stored period is listed first.
        for (int i = a.history.size() - 1; i >= 0; i--) {
            Period p = a.history.get(i);
            list.add(obj(
                    "AmountCalc", p.calc,
                    "AmountPaym", Json.money(p.paid),
                    "AmountPaymCancel", p.paidCancel,
                    "AmountPeny", p.penalty,
                    "AmountRecalc", p.recalc,
                    "AmountStorno", p.storno,
                    "IncmSaldo", p.incoming,
                    "InsuarenceCalc", p.insurance,
                    "InsuarencePayed", p.insurancePaid ? "Оплачено" : "Не оплачено",
                    "PeriodName", p.name,
                    "ToPay", p.toPay()));
        }
        return obj("Code", 0, "List", list);
    }

    private Map<String, Object> paymentList(Map<String, Object> body, String token) {
        Account a = account(body, token);
        List<Payment> sorted = new ArrayList<>(a.payments);
        sorted.sort((x, y) -> y.date.compareTo(x.date));
        List<Object> list = new ArrayList<>();
        for (Payment p : sorted) {
            list.add(obj("Amount", p.amount, "PayDate", State.wireDate(p.date), "Status", p.status,
                    "TypeName", p.typeName));
        }
        return obj("Code", 0, "List", list);
    }

    private static double amount(Map<String, Object> body) {
        Double amount = Json.number(body, "Amount");
        // The NaN test is needed because NaN <= 0 is false; infinity is positive, so it needs its
        // own test too.
        if (amount == null || amount <= 0 || amount.isNaN() || amount.isInfinite()) {
            throw new Fail("Некорректная сумма платежа");
        }
        // The accepted amount passes through Json.money, as history does with paid amounts.
        return Json.money(amount);
    }

    private Map<String, Object> pay(Map<String, Object> body, String token) {
        Account a = account(body, token);
        // Needs both the general payment flag and the card flag.
        if (!a.flag("PaymentEnabled") || !a.flag("PaymentByCardEnabled")) {
            throw new Fail("Оплата картой для этого лицевого счёта недоступна");
        }
        // The amount is checked before startForAccount runs, so a refused amount starts no order.
        Order order = payments.startForAccount("card", a, amount(body),
                Boolean.TRUE.equals(Json.bool(body, "Insuarence")));
        return obj("Code", 0, "Url", payments.pageUrl(order));
    }

    private Map<String, Object> payBySbol(Map<String, Object> body, String token) {
        Account a = account(body, token);
        if (!a.flag("PaymentEnabled") || !a.flag("PaymentBySbolEnabled")) {
            throw new Fail("Оплата через приложение банка для этого лицевого счёта недоступна");
        }
        Order order = payments.startForAccount("sbol", a, amount(body),
                Boolean.TRUE.equals(Json.bool(body, "Insuarence")));
        // PaymentId lets payBySbolFinish find the order again.
        return obj("Code", 0, "Url", payments.bankAppUrl(order), "PaymentId", order.id);
    }

    /** The app reports what the bank app told it; the state only changes when the bank confirms. */
    private Map<String, Object> payBySbolFinish(Map<String, Object> body, String token) {
        Account a = account(body, token);
        Order order = s.orders.get(Json.text(body, "PaymentId"));
        // The order must belong to the request's account; an order of another account reads as not
        // found.
        if (order == null || !a.id.equals(order.accountId)) {
            throw new Fail("Платёж не найден");
        }
        // Only records what the app reports; the answer follows order.paid, which this method
        // never changes.
        order.reportedStatus = Json.text(body, "Status");
        return ok(order.paid ? "Платёж на сумму " + order.amount + " ₽ зачислен"
                : "Банк не подтвердил платёж на сумму " + order.amount + " ₽");
    }

    // ---- requests ----

    private Map<String, Object> typeRow(String key, Integer id) {
        // Both null and 0 mean no type, so the name and category come out null.
        if (id == null || id == 0) {
            return null;
        }
        // The first row whose column matches wins; a name is taken from that row even when later
        // rows repeat the id.
        for (Map<String, Object> row : s.requestTypes) {
            if (id.equals(Json.integer(row, key))) {
                return row;
            }
        }
        return null;
    }

    private String typeName(String idKey, String nameKey, Integer id) {
        Map<String, Object> row = typeRow(idKey, id);
        return row == null ? null : Json.str(row, nameKey);
    }

    private Map<String, Object> requestDto(Request r) {
        Map<String, Object> type = typeRow("TypeId", r.typeId);
        return obj(
                "RequestId", String.valueOf(r.id),
                "Number", r.number,
                "SubjectName", typeName("SubjectId", "SubjectName", r.subjectId),
                "TypeName", typeName("TypeId", "TypeName", r.typeId),
                "SubTypeName", typeName("SubTypeId", "SubTypeName", r.subTypeId),
                "StatusName", r.statusName,
                "CreateDate", State.wireDate(r.created),
                "Name", r.name,
                "Email", r.email,
                "PhoneNumber", r.phone,
                "Text", r.text,
                "Rating", r.rating,
                "CategoryId", type == null ? null : Json.integer(type, "CategoryId"),
                "Title", r.title,
                "Status", r.status);
    }

    private Map<String, Object> requestList(Map<String, Object> body, String token) {
        Account a = account(body, token);
        Integer status = Json.integer(body, "Status");
        List<Request> requests = new ArrayList<>(a.requests);
        // The highest id first, which is the newest, since ids come from a counter.
        requests.sort((x, y) -> Integer.compare(y.id, x.id));
        List<Object> list = new ArrayList<>();
        for (Request r : requests) {
            // A status of null or 0 lists every request; any other value keeps only requests with
            // that status.
            if (status == null || status == 0 || status == r.status) {
                list.add(requestDto(r));
            }
        }
        return obj("Code", 0, "List", list);
    }

    private Map<String, Object> requestTypeList(Map<String, Object> body, String token) {
        // Called only for the account check; every account gets the same type list.
        account(body, token);
        return obj("Code", 0, "List", Json.copy(s.requestTypes));
    }

    private static Integer nonZero(Integer value) {
        // Lets the app send 0 for "not chosen", the same as leaving the field out.
        return value == null || value == 0 ? null : value;
    }

    private Map<String, Object> requestCreate(Map<String, Object> body, String token) {
        Account a = account(body, token);
        if (!a.flag("RequestEnabled")) {
            throw new Fail("Подача заявок для этого лицевого счёта недоступна");
        }
        Integer typeId = nonZero(Json.integer(body, "Type"));
        Integer subjectId = nonZero(Json.integer(body, "Subject"));
        Integer subTypeId = nonZero(Json.integer(body, "SubType"));
        Map<String, Object> match = null;
        for (Map<String, Object> row : s.requestTypes) {
            // Takes the first row whose type matches, and whose subject and subtype match where
            // they are given; sending Type 3 alone matches the first row with TypeId 3, whatever
            // its subject.
            if (typeId != null && typeId.equals(Json.integer(row, "TypeId"))
                    && (subjectId == null || subjectId.equals(Json.integer(row, "SubjectId")))
                    && (subTypeId == null || subTypeId.equals(Json.integer(row, "SubTypeId")))) {
                match = row;
                break;
            }
        }
        if (match == null) {
            throw new Fail("Выберите тип заявки из списка");
        }
        String text = Json.text(body, "Text");
        if (text.isEmpty()) {
            throw new Fail("Опишите суть заявки");
        }
        List<Map<String, Object>> files = Json.maps(body, "FileList");
        Integer maxFiles = Json.integer(s.attachments, "MaxFileCount");
        // The count is checked before any file is looked up.
        if (maxFiles != null && files.size() > maxFiles) {
            throw new Fail("Можно приложить не более " + maxFiles + " файлов");
        }
        Request r = new Request();
        for (Map<String, Object> f : files) {
            Upload upload = s.uploads.get(Json.text(f, "FileId"));
            // Only uploads made for this same account can be attached.
            if (upload == null || !upload.accountId.equals(a.id)) {
                throw new Fail("Вложение «" + Json.text(f, "FileName") + "» не найдено, загрузите его заново");
            }
            r.fileIds.add(upload.id);
        }
        // Runs after all checks, so a refused request uses no number. The post-increment gives
        // this request the current value and the next one that value plus one.
        r.id = s.nextRequestId++;
        r.number = String.valueOf(r.id);
        r.typeId = typeId;
        r.subjectId = subjectId;
        r.subTypeId = subTypeId;
        r.status = 1;
        r.statusName = "Принята";
        r.created = State.now();
        r.name = Json.text(body, "Name");
        r.email = Json.text(body, "Email");
        r.phone = Json.text(body, "PhoneNumber");
        r.text = text;
        String subject = subjectId == null ? null : Json.str(match, "SubjectName");
        // With a subject chosen, the title is the matched row's subject name; otherwise it is the
        // type name.
        r.title = subject != null ? subject : Json.str(match, "TypeName");
        a.requests.add(r);

        // Each accepted request also adds an unread type 1 notice, linked back through requestId.
        Notice n = new Notice();
        n.id = "n" + (s.nextNoticeId++);
        n.title = "Заявка № " + r.number + " принята";
        n.text = r.title;
        n.subText = r.statusName;
        n.typeId = 1;
        Integer category = Json.integer(match, "CategoryId");
        n.categoryId = category == null ? 0 : category;
        n.created = r.created;
        n.unread = true;
        n.requestId = String.valueOf(r.id);
        a.notices.add(n);
        return ok("Заявка № " + r.number + " принята");
    }

    private Map<String, Object> requestRating(Map<String, Object> body, String token) {
        Account a = account(body, token);
        String id = Json.text(body, "RequestId");
        Request request = null;
        for (Request r : a.requests) {
            // No break, so if ids repeat the last match is the one used.
            if (String.valueOf(r.id).equals(id)) {
                request = r;
            }
        }
        if (request == null) {
            throw new Fail("Заявка не найдена");
        }
        Integer rating = Json.integer(body, "Rating");
        // The range is checked before the status, so an out-of-range rating on an unfinished
        // request gets the range message.
        if (rating == null || rating < 1 || rating > 5) {
            throw new Fail("Оценка должна быть от 1 до 5");
        }
        // Only status 2 can be rated; rating again overwrites the rating and the note.
        if (request.status != 2) {
            throw new Fail("Оценить можно только выполненную заявку");
        }
        request.rating = rating;
        request.ratingNote = Json.text(body, "Note");
        return ok("Спасибо за оценку");
    }

    /** api/v2/Upload: the text parts and the file part of the multipart body. */
    Map<String, Object> upload(Map<String, Object> fields, String fileName, byte[] content, String token) {
        // Unlike the endpoints in handle, a refusal here is caught and answered with Code 1, an
        // empty FileId and the message.
        try {
            Account a = account(fields, token);
            if (!a.flag("AttachmentEnabled")) {
                throw new Fail("Вложения для этого лицевого счёта недоступны");
            }
            if (content == null || fileName == null || fileName.isEmpty()) {
                throw new Fail("Файл не передан");
            }
            Integer maxSize = Json.integer(s.attachments, "MaxFileSize");
            if (maxSize != null && content.length > maxSize) {
                // The limit is shown in whole megabytes by integer division: 5242880 bytes shows
                // 5, and 1500000 shows 1.
                throw new Fail("Размер файла больше " + (maxSize / (1024 * 1024)) + " МБ");
            }
            // The text after the last dot, lower-cased: "Scan.Final.PDF" gives "pdf". A name with
            // no dot gives an empty extension.
            String extension = fileName.contains(".")
                    ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "";
            Object types = Json.get(s.attachments, "FileTypes");
            // When FileTypes is not a list, any extension is accepted.
            if (types instanceof List && !((List<?>) types).contains(extension)) {
                throw new Fail("Недопустимый тип файла: " + fileName);
            }
            Upload upload = new Upload();
            upload.id = UUID.randomUUID().toString();
            upload.accountId = a.id;
            upload.fileName = fileName;
            upload.size = content.length;
            s.uploads.put(upload.id, upload);
            return obj("FileId", upload.id, "Code", 0);
        } catch (Fail fail) {
            return obj("FileId", "", "Code", 1, "Message", fail.getMessage());
        }
    }

    // ---- support (no log-in needed) ----

    private Map<String, Object> support(Map<String, Object> body) {
        // Checks run in this order: consent, e-mail, text, tenant; no session or account is
        // needed.
        if (!Boolean.TRUE.equals(Json.bool(body, "Agree"))) {
            throw new Fail("Необходимо согласие на обработку персональных данных");
        }
        String email = requireEmail(body);
        String text = Json.text(body, "Text");
        if (text.isEmpty()) {
            throw new Fail("Введите текст обращения");
        }
        String tenantId = Json.text(body, "TenantId");
        Map<String, Object> tenant = s.tenant(tenantId);
        if (tenant == null) {
            throw new Fail("Выберите управляющую компанию");
        }
        // Numbers follow the count of kept messages: with 3 stored, the new one is number 4.
        int number = s.supportMessages.size() + 1;
        s.supportMessages.add(obj("Number", number, "TenantId", tenantId, "Email", email,
                "Surname", Json.text(body, "Surname"), "PayCode", Json.text(body, "PayCode"),
                "Address", Json.text(body, "Address"), "PhoneNumber", Json.text(body, "PhoneNumber"),
                "Text", text, "Date", State.wireDate(State.now())));
        return ok("Обращение № " + number + " отправлено в " + Json.str(tenant, "Name"));
    }
}
