// The backend replacement's sign-in stand-in (plain, on 127.0.0.1): the Cognito user-pool JSON API the AWS
// SDK calls (X-Amz-Target AWSCognitoIdentityProviderService.SignUp, ConfirmSignUp, ResendConfirmationCode,
// InitiateAuth with USER_SRP_AUTH - the server side of SRP for real -, USER_PASSWORD_AUTH and
// REFRESH_TOKEN_AUTH, RespondToAuthChallenge PASSWORD_VERIFIER, ForgotPassword, ConfirmForgotPassword,
// GetUser, ChangePassword, GlobalSignOut), the Cognito identity API (AWSCognitoIdentityService.GetId,
// GetCredentialsForIdentity) and the JWTs that the backend's routes accept as the app's Bearer token.
package backend;

import backend.State.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Cognito {
    /** The ids the app's awsconfiguration.json must carry (the SRP proof is bound to the pool's name). */
    static final String REGION = "eu-west-1";
    static final String USER_POOL_ID = REGION + "_StandIn";
    static final String APP_CLIENT_ID = "standin-app-client";
    static final String IDENTITY_POOL_ID = REGION + ":0b0e0c0a-5a5a-4b4b-8c8c-000000000001";
    static final String ISSUER = "https://cognito-idp." + REGION + ".amazonaws.com/" + USER_POOL_ID;
    static final long TOKEN_SECONDS = 3600;

    /** A refusal in the AWS JSON protocol: __type names the exception the SDK raises. */
    static final class Fault extends RuntimeException {
        final String type;

        Fault(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    // RFC 5054 3072-bit group, g = 2, k = H(N | g): the SDK's AuthenticationHelper constants.
    static final BigInteger N = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA051015728E5A8AAAC42DAD33170D04507A33A85521ABDF1CBA64ECFB850458DBEF0A8AEA71575D060C7DB3970F85A6E1E4C7ABF5AE8CDB0933D71E8C94E04A25619DCEE3D2261AD2EE6BF12FFA06D98A0864D87602733EC86A64521F2B18177B200CBBE117577A615D6C770988C0BAD946E208E24FA074E5AB3143DB5BFCE0FD108E4B82D120A93AD2CAFFFFFFFFFFFFFFFF",
            16);
    static final BigInteger G = BigInteger.valueOf(2);
    static final BigInteger K = new BigInteger(1, sha256(N.toByteArray(), G.toByteArray()));

    private final State st;
    private final byte[] secret = new byte[32];
    private final Map<String, Srp> srpSessions = new HashMap<>();
    private final Map<String, String> identities = new HashMap<>();      // identity id -> sub ("" = guest)
    final Map<String, Map<String, String>> signUpValidationData = new HashMap<>(); // user name -> what SignUp carried for the pre-sign-up check

    private record Srp(Account account, BigInteger A, BigInteger B, BigInteger b, BigInteger v, BigInteger salt, String secretBlock) {}

    Cognito(State st) {
        this.st = st;
        st.random.nextBytes(secret);
    }

    // ------------------------------------------------------------------------------------ dispatch

    JsonObject call(String target, JsonObject in) {
        String op = target.substring(target.indexOf('.') + 1);
        if (target.startsWith("AWSCognitoIdentityService.")) {
            return switch (op) {
                case "GetId" -> getId(in);
                case "GetCredentialsForIdentity" -> getCredentials(in);
                default -> throw new Fault("UnknownOperationException", op);
            };
        }
        // A request with no ClientId passes this check, whereas Cognito requires ClientId on
        // SignUp, ConfirmSignUp, ResendConfirmationCode, InitiateAuth, RespondToAuthChallenge,
        // ForgotPassword and ConfirmForgotPassword and rejects such a call as invalid.
        if (in.has("ClientId") && !APP_CLIENT_ID.equals(Http.str(in, "ClientId"))) {
            throw new Fault("ResourceNotFoundException", "User pool client " + Http.str(in, "ClientId") + " does not exist.");
        }
        return switch (op) {
            case "SignUp" -> signUp(in);
            case "ConfirmSignUp" -> confirmSignUp(in);
            case "ResendConfirmationCode" -> resend(in);
            case "InitiateAuth" -> initiateAuth(in);
            case "RespondToAuthChallenge" -> respond(in);
            case "ForgotPassword" -> forgotPassword(in);
            case "ConfirmForgotPassword" -> confirmForgotPassword(in);
            case "GetUser" -> getUser(in);
            case "ChangePassword" -> changePassword(in);
            case "GlobalSignOut" -> globalSignOut(in);
            default -> throw new Fault("UnknownOperationException", op);
        };
    }

    // ---------------------------------------------------------------------------------- user pool

    private static String need(JsonObject in, String key) {
        String v = Http.str(in, key);
        if (v == null || v.isEmpty()) throw new Fault("InvalidParameterException", "Missing required parameter " + key);
        return v;
    }

    private static void checkPassword(String password) {
        if (password.length() < 6) {
            throw new Fault("InvalidPasswordException", "Password did not conform with policy: Password not long enough");
        }
    }

    /** A user by name or alias; the app also names a pending sign-up by the password it signed up with. */
    Account findForSignUp(String key) {
        Account a = st.find(key);
        if (a != null) return a;
        for (Account x : st.accounts.values()) if (key.equals(x.signUpPassword)) return x;
        return null;
    }

    private Account existing(Account a) {
        if (a == null) throw new Fault("UserNotFoundException", "User does not exist.");
        return a;
    }

    private JsonObject sendCode(Account a, String code) {
        String email = a.attrs.get("email");
        String phone = a.attrs.get("phone_number");
        st.deliver(code, a.username, email, phone);
        JsonObject d = new JsonObject();
        boolean byMail = phone == null && email != null;
        String dest = byMail ? email : phone != null ? phone : a.username;
        d.addProperty("AttributeName", byMail ? "email" : "phone_number");
        d.addProperty("DeliveryMedium", byMail ? "EMAIL" : "SMS");
        d.addProperty("Destination", dest.length() <= 4 ? dest : dest.charAt(0) + "***" + dest.substring(dest.length() - 4));
        return d;
    }

    private void countSend(Account a) {
        if (++a.codeSends > 5) throw new Fault("LimitExceededException", "Attempt limit exceeded, please try after some time.");
    }

    private JsonObject signUp(JsonObject in) {
        String username = need(in, "Username");
        String password = need(in, "Password");
        if (st.accounts.containsKey(username)) throw new Fault("UsernameExistsException", "User already exists");
        checkPassword(password);
        Account a = st.create(username);
        if (in.has("UserAttributes")) {
            for (JsonElement e : in.getAsJsonArray("UserAttributes")) {
                JsonObject at = e.getAsJsonObject();
                a.attrs.put(need(at, "Name"), Http.str(at, "Value"));
            }
        }
        Map<String, String> validation = new HashMap<>();
        if (in.has("ValidationData")) {
            for (JsonElement e : in.getAsJsonArray("ValidationData")) validation.put(need(e.getAsJsonObject(), "Name"), Http.str(e.getAsJsonObject(), "Value"));
        }
        signUpValidationData.put(username, validation);
        a.attrs.put("sub", a.sub);
        a.password = password;
        a.signUpPassword = password;
        a.confirmCode = st.code();
        countSend(a);
        JsonObject out = new JsonObject();
        out.addProperty("UserConfirmed", false);
        out.addProperty("UserSub", a.sub);
        out.add("CodeDeliveryDetails", sendCode(a, a.confirmCode));
        return out;
    }

    /** Confirms a pending sign-up with its code (ConfirmSignUp, and the custom SMS route of the auth API). */
    void confirm(Account a, String code, boolean forceAlias) {
        if (a.confirmed) throw new Fault("NotAuthorizedException", "User cannot be confirmed. Current status is CONFIRMED");
        if (a.confirmCode == null || !a.confirmCode.equals(code)) {
            if (++a.wrongCodes > 5) throw new Fault("LimitExceededException", "Attempt limit exceeded, please try after some time.");
            throw new Fault("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        for (String alias : new String[]{"email", "phone_number"}) {
            String value = a.attrs.get(alias);
            if (value == null) continue;
            for (Account other : st.accounts.values()) {
                if (other == a || !other.confirmed || !value.equalsIgnoreCase(other.attrs.get(alias))) continue;
                if (!forceAlias) throw new Fault("AliasExistsException", "An account with the given " + alias + " already exists.");
                other.attrs.remove(alias);
            }
            a.attrs.put(alias + "_verified", "true");
        }
        a.confirmed = true;
        a.confirmCode = null;
        a.wrongCodes = 0;
        a.codeSends = 0;
    }

    private JsonObject confirmSignUp(JsonObject in) {
        Account a = existing(findForSignUp(need(in, "Username")));
        Boolean force = Http.bool(in, "ForceAliasCreation");
        confirm(a, need(in, "ConfirmationCode"), force != null && force);
        return new JsonObject();
    }

    private JsonObject resend(JsonObject in) {
        Account a = existing(findForSignUp(need(in, "Username")));
        if (a.confirmed) throw new Fault("InvalidParameterException", "User is already confirmed.");
        countSend(a);
        a.confirmCode = st.code();
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetails", sendCode(a, a.confirmCode));
        return out;
    }

    private JsonObject forgotPassword(JsonObject in) {
        Account a = st.find(need(in, "Username"));
        if (a == null) throw new Fault("UserNotFoundException", "Username/client id combination not found.");
        countSend(a);
        a.forgotCode = st.code();
        JsonObject out = new JsonObject();
        out.add("CodeDeliveryDetails", sendCode(a, a.forgotCode));
        return out;
    }

    /** Sets a new password against the code ForgotPassword sent (also the custom SMS reset route). */
    void resetPassword(Account a, String code, String password) {
        if (a.forgotCode == null || !a.forgotCode.equals(code)) {
            throw new Fault("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        checkPassword(password);
        a.password = password;
        a.forgotCode = null;
        a.codeSends = 0;
    }

    private JsonObject confirmForgotPassword(JsonObject in) {
        Account a = st.find(need(in, "Username"));
        if (a == null) throw new Fault("UserNotFoundException", "Username/client id combination not found.");
        resetPassword(a, need(in, "ConfirmationCode"), need(in, "Password"));
        return new JsonObject();
    }

    private Account byAccessToken(JsonObject in) {
        Account a = verify(need(in, "AccessToken"), "access");
        if (a == null) throw new Fault("NotAuthorizedException", "Invalid Access Token");
        return a;
    }

    private JsonObject getUser(JsonObject in) {
        Account a = byAccessToken(in);
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, String> e : a.attrs.entrySet()) {
            JsonObject at = new JsonObject();
            at.addProperty("Name", e.getKey());
            at.addProperty("Value", e.getValue());
            attrs.add(at);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Username", a.username);
        out.add("UserAttributes", attrs);
        return out;
    }

    private JsonObject changePassword(JsonObject in) {
        Account a = byAccessToken(in);
        if (!need(in, "PreviousPassword").equals(a.password)) throw new Fault("NotAuthorizedException", "Incorrect username or password.");
        String proposed = need(in, "ProposedPassword");
        checkPassword(proposed);
        a.password = proposed;
        return new JsonObject();
    }

    private JsonObject globalSignOut(JsonObject in) {
        byAccessToken(in).sessions.clear();
        return new JsonObject();
    }

    // ------------------------------------------------------------------------------- sign-in (SRP)

    private static String poolName() {
        return USER_POOL_ID.split("_", 2)[1];
    }

    /** The verifier v = g^x, x = H(salt | H(poolName | user | ":" | password)), as the SDK derives x. */
    private static BigInteger verifier(Account a, BigInteger salt) {
        byte[] inner = sha256((poolName() + a.username + ":" + a.password).getBytes(StandardCharsets.UTF_8));
        BigInteger x = new BigInteger(1, sha256(salt.toByteArray(), inner));
        return G.modPow(x, N);
    }

    private JsonObject initiateAuth(JsonObject in) {
        String flow = need(in, "AuthFlow");
        JsonObject p = in.has("AuthParameters") ? in.getAsJsonObject("AuthParameters") : new JsonObject();
        switch (flow) {
            case "USER_SRP_AUTH": {
                Account a = existing(st.find(need(p, "USERNAME")));
                BigInteger A = new BigInteger(need(p, "SRP_A"), 16);
                if (A.mod(N).signum() == 0) throw new Fault("InvalidParameterException", "SRP_A is invalid");
                BigInteger salt = new BigInteger(1, a.salt);
                BigInteger v = verifier(a, salt);
                BigInteger b = new BigInteger(1024, st.random).mod(N);
                BigInteger B = K.multiply(v).add(G.modPow(b, N)).mod(N);
                byte[] block = new byte[64];
                st.random.nextBytes(block);
                String secretBlock = Base64.getEncoder().encodeToString(block);
                String session = st.uuid();
                srpSessions.put(session, new Srp(a, A, B, b, v, salt, secretBlock));
                JsonObject params = new JsonObject();
                params.addProperty("SALT", salt.toString(16));
                params.addProperty("SRP_B", B.toString(16));
                params.addProperty("SECRET_BLOCK", secretBlock);
                params.addProperty("USER_ID_FOR_SRP", a.username);
                params.addProperty("USERNAME", a.username);
                JsonObject out = new JsonObject();
                out.addProperty("ChallengeName", "PASSWORD_VERIFIER");
                out.addProperty("Session", session);
                out.add("ChallengeParameters", params);
                return out;
            }
            case "USER_PASSWORD_AUTH": {
                Account a = existing(st.find(need(p, "USERNAME")));
                if (!need(p, "PASSWORD").equals(a.password)) throw new Fault("NotAuthorizedException", "Incorrect username or password.");
                return signedIn(a);
            }
            case "REFRESH_TOKEN_AUTH":
            case "REFRESH_TOKEN": {
                String refresh = need(p, "REFRESH_TOKEN");
                Account a = verify(refresh, "refresh");
                if (a == null) throw new Fault("NotAuthorizedException", "Invalid Refresh Token");
                JsonObject claims = claims(refresh);
                JsonObject result = tokens(a, claims.get("origin_jti").getAsString(), false);
                JsonObject out = new JsonObject();
                out.add("AuthenticationResult", result);
                out.add("ChallengeParameters", new JsonObject());
                return out;
            }
            default:
                throw new Fault("InvalidParameterException", "Unsupported AuthFlow " + flow);
        }
    }

    private JsonObject respond(JsonObject in) {
        String name = need(in, "ChallengeName");
        if (!name.equals("PASSWORD_VERIFIER")) throw new Fault("InvalidParameterException", "Unsupported challenge " + name);
        JsonObject r = in.has("ChallengeResponses") ? in.getAsJsonObject("ChallengeResponses") : new JsonObject();
        Srp s = srpSessions.remove(String.valueOf(Http.str(in, "Session")));
        if (s == null) {
            String block = Http.str(r, "PASSWORD_CLAIM_SECRET_BLOCK");
            for (Map.Entry<String, Srp> e : srpSessions.entrySet()) {
                if (e.getValue().secretBlock.equals(block)) {
                    s = srpSessions.remove(e.getKey());
                    break;
                }
            }
        }
        if (s == null || !s.secretBlock.equals(Http.str(r, "PASSWORD_CLAIM_SECRET_BLOCK"))) {
            throw new Fault("NotAuthorizedException", "Invalid session for the user.");
        }
        BigInteger u = new BigInteger(1, sha256(s.A.toByteArray(), s.B.toByteArray()));
        if (u.signum() == 0) throw new Fault("NotAuthorizedException", "Incorrect username or password.");
        BigInteger S = s.A.multiply(s.v.modPow(u, N)).modPow(s.b, N);
        byte[] key = hkdf(S.toByteArray(), u.toByteArray());
        byte[] expected = hmac(key,
                poolName().getBytes(StandardCharsets.UTF_8),
                s.account.username.getBytes(StandardCharsets.UTF_8),
                Base64.getDecoder().decode(s.secretBlock),
                need(r, "TIMESTAMP").getBytes(StandardCharsets.UTF_8));
        byte[] given;
        try {
            given = Base64.getDecoder().decode(need(r, "PASSWORD_CLAIM_SIGNATURE"));
        } catch (IllegalArgumentException e) {
            given = new byte[0];
        }
        if (!MessageDigest.isEqual(expected, given)) throw new Fault("NotAuthorizedException", "Incorrect username or password.");
        return signedIn(s.account);
    }

    private JsonObject signedIn(Account a) {
        if (!a.confirmed) throw new Fault("UserNotConfirmedException", "User is not confirmed.");
        a.deactivated = false;
        JsonObject out = new JsonObject();
        out.add("AuthenticationResult", tokens(a, st.uuid(), true));
        out.add("ChallengeParameters", new JsonObject());
        return out;
    }

    // ------------------------------------------------------------------------------------- tokens

    private JsonObject tokens(Account a, String originJti, boolean withRefresh) {
        a.sessions.add(originJti);
        long now = System.currentTimeMillis() / 1000;
        JsonObject id = new JsonObject();
        id.addProperty("sub", a.sub);
        if (!a.groups.isEmpty()) id.add("cognito:groups", Http.GSON.toJsonTree(a.groups));
        id.addProperty("iss", ISSUER);
        id.addProperty("cognito:username", a.username);
        id.addProperty("origin_jti", originJti);
        id.addProperty("aud", APP_CLIENT_ID);
        id.addProperty("token_use", "id");
        id.addProperty("auth_time", now);
        id.addProperty("exp", now + TOKEN_SECONDS);
        id.addProperty("iat", now);
        id.addProperty("jti", st.uuid());
        for (Map.Entry<String, String> e : a.attrs.entrySet()) {
            if (!e.getKey().equals("sub")) id.addProperty(e.getKey(), e.getValue());
        }
        JsonObject access = new JsonObject();
        access.addProperty("sub", a.sub);
        if (!a.groups.isEmpty()) access.add("cognito:groups", Http.GSON.toJsonTree(a.groups));
        access.addProperty("iss", ISSUER);
        access.addProperty("client_id", APP_CLIENT_ID);
        access.addProperty("origin_jti", originJti);
        access.addProperty("token_use", "access");
        access.addProperty("scope", "aws.cognito.signin.user.admin");
        access.addProperty("auth_time", now);
        access.addProperty("exp", now + TOKEN_SECONDS);
        access.addProperty("iat", now);
        access.addProperty("jti", st.uuid());
        access.addProperty("username", a.username);
        JsonObject out = new JsonObject();
        out.addProperty("AccessToken", sign(access));
        out.addProperty("ExpiresIn", TOKEN_SECONDS);
        out.addProperty("TokenType", "Bearer");
        out.addProperty("IdToken", sign(id));
        if (withRefresh) {
            JsonObject refresh = new JsonObject();
            refresh.addProperty("sub", a.sub);
            refresh.addProperty("origin_jti", originJti);
            refresh.addProperty("token_use", "refresh");
            refresh.addProperty("iat", now);
            refresh.addProperty("exp", now + 30L * 24 * 3600);
            out.addProperty("RefreshToken", sign(refresh));
        }
        return out;
    }

    private String sign(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // Tokens are signed with HMAC-SHA256 under a random per-process key, unlike Cognito, which
        // signs its tokens with RS256 keys published as a JWKS, so a verifier that checks against
        // Cognito's public keys will reject these.
        String head = b64.encodeToString("{\"kid\":\"standin\",\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        String signature = b64.encodeToString(hmac(secret, (head + "." + body).getBytes(StandardCharsets.UTF_8)));
        return head + "." + body + "." + signature;
    }

    private static JsonObject claims(String jwt) {
        String[] parts = jwt.split("\\.");
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The account a token of this server stands for, or null: signature, expiry, use (null = an id or
     * access token, as the app sends either) and its sign-in session still open (GlobalSignOut ends them).
     */
    Account verify(String jwt, String use) {
        if (jwt == null) return null;
        String[] parts = jwt.trim().split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] expected = hmac(secret, (parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject c = claims(jwt);
            if (c.get("exp").getAsLong() <= System.currentTimeMillis() / 1000) return null;
            String tokenUse = c.get("token_use").getAsString();
            if (use == null ? tokenUse.equals("refresh") : !tokenUse.equals(use)) return null;
            Account a = st.bySub.get(c.get("sub").getAsString());
            return a != null && a.sessions.contains(c.get("origin_jti").getAsString()) ? a : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------------------ identity pool

    private Account loginsAccount(JsonObject in) {
        if (!in.has("Logins") || in.get("Logins").isJsonNull()) return null;
        for (Map.Entry<String, JsonElement> e : in.getAsJsonObject("Logins").entrySet()) {
            Account a = verify(e.getValue().getAsString(), "id");
            if (a == null) throw new Fault("NotAuthorizedException", "Invalid login token.");
            return a;
        }
        return null;
    }

    private JsonObject getId(JsonObject in) {
        if (!IDENTITY_POOL_ID.equals(Http.str(in, "IdentityPoolId"))) {
            throw new Fault("ResourceNotFoundException", "IdentityPool '" + Http.str(in, "IdentityPoolId") + "' not found.");
        }
        Account a = loginsAccount(in);
        String id;
        if (a != null) {
            if (a.identityId == null) {
                a.identityId = REGION + ":" + st.uuid();
                identities.put(a.identityId, a.sub);
            }
            id = a.identityId;
        } else {
            id = REGION + ":" + st.uuid();
            identities.put(id, "");
        }
        JsonObject out = new JsonObject();
        out.addProperty("IdentityId", id);
        return out;
    }

    private JsonObject getCredentials(JsonObject in) {
        String id = Http.str(in, "IdentityId");
        String owner = identities.get(id);
        if (owner == null) throw new Fault("ResourceNotFoundException", "Identity '" + id + "' not found.");
        Account a = loginsAccount(in);
        if (!owner.isEmpty() && (a == null || !a.sub.equals(owner))) {
            throw new Fault("NotAuthorizedException", "Logins don't match. Please include at least one valid login for this identity.");
        }
        // The credentials are random values made up here, not temporary AWS credentials as
        // Cognito's GetCredentialsForIdentity issues through STS, so no AWS service will accept
        // them.
        byte[] key = new byte[30];
        st.random.nextBytes(key);
        JsonObject credentials = new JsonObject();
        credentials.addProperty("AccessKeyId", "ASIA" + new BigInteger(1, key).toString(36).toUpperCase().substring(0, 16));
        credentials.addProperty("SecretKey", Base64.getEncoder().encodeToString(key));
        credentials.addProperty("SessionToken", Base64.getEncoder().encodeToString((id + ":" + st.uuid()).getBytes(StandardCharsets.UTF_8)));
        credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        JsonObject out = new JsonObject();
        out.addProperty("IdentityId", id);
        out.add("Credentials", credentials);
        return out;
    }

    /** The identity id the picture store files a user's uploads under (protected/<identity id>/...). */
    String identityOwner(String identityId) {
        return identities.get(identityId);
    }

    // ------------------------------------------------------------------------------------ crypto

    static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) d.update(p);
            return d.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] hmac(byte[] key, byte[]... parts) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            for (byte[] p : parts) mac.update(p);
            return mac.doFinal();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** HKDF-SHA256 with info "Caldera Derived Key", 16 bytes, as the SDK derives the SRP key. */
    static byte[] hkdf(byte[] ikm, byte[] salt) {
        byte[] prk = hmac(salt, ikm);
        byte[] okm = hmac(prk, "Caldera Derived Key".getBytes(StandardCharsets.UTF_8), new byte[]{1});
        byte[] key = new byte[16];
        System.arraycopy(okm, 0, key, 0, 16);
        return key;
    }
}
