#!/usr/bin/env python3
"""Backend stand-in: a small working replacement of the app's REST backend and of its single sign-on
service (OpenID Connect with Keycloak-style realm paths), for runs and tests on this machine.

It is written from the app's own calls (the Retrofit interfaces in src/main/java/unnamed, their request
and response classes, SmsLoginFlow, AuthTokenManager, AuthTokenInterceptor, LogoutRepository). It keeps
in memory what its callers send and answers from that; nothing is there at start. Accounts, feature
toggles, mobile UI properties and the DiGA catalogue come from the caller's own seed calls under
/stand-in/ (what a test sets up); the app's calls then work on them.

The access-code (DiGA verification) calls belong to a licence server: this stand-in refuses every code
and lists no verified DiGA, whatever was sent or seeded before. A code seeded as already redeemed
(POST /stand-in/redeemed-access-codes {"code": ...}) is refused as used (409), any other as invalid (400).

Python 3 standard library only. Start: python3 stubs/backend/backend.py --port 8199
"""

import argparse
import base64
import datetime
import email.parser
import email.policy
import hashlib
import hmac
import html
import json
import os
import re
import secrets
import sys
import threading
import time
import uuid
import zoneinfo
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

REALM = r"/auth/realms/(?P<realm>[^/]+)"
CODE_LIFETIME = 60  # seconds an authorization code may be exchanged, as Keycloak's default
OTP_LIFETIME = 300  # seconds an SMS code stays valid
LICENCE_FIELDS = ("subscriptionEndsAt", "prescriptionNumber")  # set by the licence server only
ROLES_CLIENT = "app"  # the client whose roles an account holds (the app reads resource_access.app.roles)


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode("ascii")


def b64url_decode(text):
    return base64.urlsafe_b64decode(text + "=" * (-len(text) % 4))


class Jwt:
    """HS256 tokens signed with a key made at start; the stand-in is the only one to check them."""

    def __init__(self):
        self.key = secrets.token_bytes(32)

    def sign(self, claims):
        header = b64url(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
        payload = b64url(json.dumps(claims, separators=(",", ":")).encode())
        signature = hmac.new(self.key, f"{header}.{payload}".encode(), hashlib.sha256).digest()
        return f"{header}.{payload}.{b64url(signature)}"

    def verify(self, token):
        """The claims of a token this stand-in signed that has not expired, else None."""
        try:
            header, payload, signature = token.split(".")
            expected = hmac.new(self.key, f"{header}.{payload}".encode(), hashlib.sha256).digest()
            if not hmac.compare_digest(expected, b64url_decode(signature)):
                return None
            claims = json.loads(b64url_decode(payload))
        except (ValueError, TypeError):
            return None
        return claims if claims.get("exp", 0) > time.time() else None


class State:
    """Everything the stand-in knows: only what its callers sent since it started."""

    def __init__(self, access_lifetime, refresh_lifetime):
        self.lock = threading.Lock()
        self.jwt = Jwt()
        self.access_lifetime = access_lifetime
        self.refresh_lifetime = refresh_lifetime
        self.accounts = {}  # uuid -> account
        self.next_user_id = 1
        self.login_flows = {}  # auth session id -> a login in progress (SMS code flow)
        self.codes = {}  # authorization code -> what it was issued for
        self.sessions = {}  # sso session id -> {"uuid", "client_id", "active"}
        self.sms = []  # sent text messages, oldest first
        self.signup_sessions = {}  # sign-up session id -> the e-mail verification session (DigaSignupApi)
        self.mails = []  # sent e-mails (the sign-up verification links), oldest first
        self.feature_toggles = []  # names of the enabled remote feature toggles
        self.ui_properties = {}  # mobile UI property key -> value
        self.digas = []  # the DiGA catalogue (the access codes for them are never accepted)
        self.redeemed_codes = set()  # access codes seeded as already redeemed (refused as used, 409)
        self.chats = {}  # chat id -> {"id", "title", "subtitle", "participants", "messages"}
        self.next_chat_id = 1
        self.next_message_id = 1
        self.images = {}  # image id -> the bytes of a picture sent in a chat
        self.coach_profiles = {}  # coach user id -> the profile texts seeded for the coach
        self.terms = {}  # (tenant id, language) -> the terms and conditions seeded for them (TermsApi)
        self.next_terms_id = 1
        self.recipes = []  # the content engine's recipes (RecipeResponse objects), in the order seeded
        self.meal_plans = []  # the content engine's meal plans with their items, in the order seeded
        self.courses = {}  # course id -> the course as seeded (chapters, lessons; progress per account)
        self.articles = []  # the content engine's articles with the feeds they are in, in the order seeded
        self.notification_settings = {}  # (chat id, user id) -> the filter strategies the user chose

    # accounts

    def find_account(self, email=None, phone=None):
        for account in self.accounts.values():
            if email and (account["email"] or "").lower() == email.lower():
                return account
            if phone and account["mobilePhoneNumber"] == phone:
                return account
        return None

    # tokens

    def issue_tokens(self, account, client_id, scope, issuer, session_id=None, nonce=None):
        now = int(time.time())
        if session_id is None:
            session_id = str(uuid.uuid4())
            self.sessions[session_id] = {"uuid": account["uuid"], "client_id": client_id, "active": True}
        common = {"iat": now, "iss": issuer, "sub": account["uuid"], "azp": client_id, "sid": session_id,
                  "session_state": session_id, "scope": scope}
        access = dict(common, jti=str(uuid.uuid4()), exp=now + self.access_lifetime, typ="Bearer",
                      aud="account", email=account.get("email"), preferred_username=account.get("email"),
                      resource_access={ROLES_CLIENT: {"roles": list(account["roles"])}})
        refresh = dict(common, jti=str(uuid.uuid4()), exp=now + self.refresh_lifetime, typ="Refresh",
                       aud=issuer)
        answer = {"access_token": self.jwt.sign(access), "expires_in": self.access_lifetime,
                  "refresh_expires_in": self.refresh_lifetime, "refresh_token": self.jwt.sign(refresh),
                  "token_type": "Bearer", "not-before-policy": 0, "session_state": session_id,
                  "scope": scope}
        if "openid" in scope.split():
            id_token = dict(common, jti=str(uuid.uuid4()), exp=now + self.access_lifetime, typ="ID",
                            aud=client_id, email=account.get("email"))
            if nonce:
                id_token["nonce"] = nonce
            answer["id_token"] = self.jwt.sign(id_token)
        return answer

    def session_claims(self, token, typ):
        """The claims of a valid token of the given type whose sign-on session is still active."""
        claims = self.jwt.verify(token or "")
        if not claims or claims.get("typ") != typ:
            return None
        session = self.sessions.get(claims.get("sid"))
        if not session or not session["active"] or claims["sub"] not in self.accounts:
            return None
        return claims


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "BackendStandIn/1"
    state = None  # set in main()

    # plumbing

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def do_PATCH(self):
        self.dispatch("PATCH")

    def dispatch(self, method):
        url = urlsplit(self.path)
        self.query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        self.body = self.read_body()
        for route_method, pattern, action in ROUTES:
            match = re.fullmatch(pattern, url.path)
            if match and route_method == method:
                with self.state.lock:
                    try:
                        return action(self, **match.groupdict())
                    except BadRequest as e:
                        return self.send_json(400, {"error": "invalid_request", "error_description": str(e)})
                    except Exception as e:  # a fault of the stand-in: answer, log and keep serving
                        self.log_error("%s: %r", action.__name__, e)
                        return self.send_json(500, {"error": "server_error", "error_description": repr(e)})
        if any(re.fullmatch(p, url.path) for _, p, _ in ROUTES):
            return self.send_json(405, {"error": "method not allowed"})
        self.send_json(404, {"error": "not found", "path": url.path})

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip(), 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def form(self):
        return {k: v[-1] for k, v in parse_qs(self.body.decode("utf-8"), keep_blank_values=True).items()}

    def json_body(self):
        try:
            return json.loads(self.body.decode("utf-8") or "null")
        except ValueError as e:
            raise BadRequest(f"body is no JSON: {e}")

    def cookie(self, name):
        for part in self.headers.get("Cookie", "").split(";"):
            key, _, value = part.strip().partition("=")
            if key == name:
                return value
        return None

    def origin(self):
        return f"http://{self.headers.get('Host', '%s:%d' % self.server.server_address[:2])}"

    def send(self, status, body=b"", content_type=None, headers=()):
        self.send_response(status)
        if content_type:
            self.send_header("Content-Type", content_type)
        for key, value in headers:
            self.send_header(key, value)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, status, value, headers=()):
        self.send(status, json.dumps(value).encode("utf-8"), "application/json", headers)

    def send_page(self, status, title, message, form_url=None, page_type=None, fields=(), headers=()):
        """A sign-on page as the app reads it: the form's action is its post URL; the same URL and the
        page type also stand in a JSON block, and in the markers the app's page parser looks for
        (oviva-sms-login-next-post-url:, oviva-sms-login-page:). A page without a form has no post URL."""
        details = json.dumps({"postFormUrl": form_url, "pageType": page_type})
        form = ""
        if form_url:
            form = (f"<!-- oviva-sms-login-next-post-url:{html.escape(form_url)} "
                    f"oviva-sms-login-page:{page_type} -->")
            inputs = "".join(f'<input id="{f}" name="{f}" type="text">' for f in fields)
            form += (f'<form id="kc-form-login" action="{html.escape(form_url)}" method="post">'
                    f'{inputs}<input type="submit" value="Continue"></form>')
        page = (f"<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>{html.escape(title)}</title>"
                f"<script type=\"application/json\" id=\"page-details\">{details}</script></head>"
                f"<body><h1>{html.escape(title)}</h1><p class=\"kc-feedback-text\">{html.escape(message)}</p>"
                f"{form}</body></html>")
        self.send(status, page.encode("utf-8"), "text/html;charset=utf-8", headers)

    def log_message(self, format, *args):
        sys.stderr.write("%s %s\n" % (self.log_date_time_string(), format % args))

    # caller checks

    def bearer_account(self, role=None):
        """The account of the request's access token; None after a 401 or 403 has been sent."""
        auth = self.headers.get("Authorization", "")
        claims = self.state.session_claims(auth[7:], "Bearer") if auth.startswith("Bearer ") else None
        if not claims:
            self.send_json(401, {"error": "unauthorized"},
                           [("WWW-Authenticate", 'Bearer error="invalid_token"')])
            return None
        roles = [r for client in claims.get("resource_access", {}).values() for r in client.get("roles", [])]
        if role and role not in roles:
            self.send_json(403, {"error": "forbidden", "error_description": f"role {role} required"})
            return None
        return self.state.accounts[claims["sub"]]

    def client_id(self, form):
        """The client of a token request: the form's client_id, or HTTP Basic credentials."""
        auth = self.headers.get("Authorization", "")
        if auth.startswith("Basic "):
            try:
                return base64.b64decode(auth[6:]).decode("utf-8").partition(":")[0] or None
            except ValueError:
                return None
        return form.get("client_id") or None


class BadRequest(Exception):
    pass


# ---- single sign-on (OpenID Connect, Keycloak realm paths) ----

def issuer(h, realm):
    return f"{h.origin()}/auth/realms/{realm}"


def authorize(h, realm):
    """Starts a browser-style log-in: the page that asks for the mobile number and the date of birth, or,
    with kc_idp_hint=ehealthid (the app's Health-ID link), the Health-ID provider's page that asks for the
    account's e-mail and password."""
    q = h.query
    missing = [k for k in ("client_id", "redirect_uri", "response_type") if not q.get(k)]
    if missing or q["response_type"] != "code":
        return h.send_page(400, "We are sorry...", "Invalid parameter: " + ", ".join(missing or ["response_type"]))
    flow_id = str(uuid.uuid4())
    flow = {"realm": realm, "client_id": q["client_id"], "redirect_uri": q["redirect_uri"],
            "state": q.get("state"), "nonce": q.get("nonce"), "scope": q.get("scope") or "openid",
            "response_mode": q.get("response_mode") or "query", "step": "mobile", "tab_id": secrets.token_urlsafe(8)}
    h.state.login_flows[flow_id] = flow
    cookie = f"AUTH_SESSION_ID={flow_id}; Path=/auth/realms/{realm}/; HttpOnly"
    if q.get("kc_idp_hint") == "ehealthid":
        flow["step"] = "healthid"
        return h.send_page(200, "Health-ID", "Sign in with your Health-ID.", action_url(h, realm, flow),
                           "login-health-id", ("username", "password"), [("Set-Cookie", cookie)])
    h.send_page(200, "Sign in", "Enter your mobile number and date of birth.", action_url(h, realm, flow),
                "login-mobile-number", ("mobilePhoneNumber", "dateOfBirth"), [("Set-Cookie", cookie)])


def action_url(h, realm, flow):
    """A fresh form URL for the flow's current step; an older one is refused (as Keycloak's session code)."""
    flow["session_code"] = secrets.token_urlsafe(16)
    params = {"session_code": flow["session_code"], "execution": flow["step"], "client_id": flow["client_id"],
              "tab_id": flow["tab_id"]}
    return f"{h.origin()}/auth/realms/{realm}/login-actions/authenticate?{urlencode(params)}"


def login_action(h, realm):
    flow_id = h.cookie("AUTH_SESSION_ID")
    flow = h.state.login_flows.get(flow_id)
    if not flow or flow["realm"] != realm:
        return h.send_page(400, "We are sorry...", "Cookie not found. Please make sure cookies are enabled.")
    if h.query.get("session_code") != flow["session_code"] or h.query.get("execution") != flow["step"]:
        return h.send_page(400, "We are sorry...", "This page has expired. Please start the log-in again.")
    form = h.form()
    if flow["step"] == "mobile":
        return submit_mobile(h, realm, flow, form)
    if flow["step"] == "healthid":
        return submit_health_id(h, realm, flow_id, flow, form)
    return submit_otp(h, realm, flow_id, flow, form)


def submit_mobile(h, realm, flow, form):
    phone = form.get("mobilePhoneNumber", "").replace(" ", "")
    try:
        birth = datetime.datetime.strptime(form.get("dateOfBirth", ""), "%d.%m.%Y").date().isoformat()
    except ValueError:
        birth = None
    account = h.state.find_account(phone=phone) if phone else None
    if not account or account.get("dateOfBirth") != birth:
        return h.send_page(401, "Sign in", "Mobile number or date of birth unknown. Please start again.")
    flow["uuid"] = account["uuid"]
    # The app takes codes of eight capital letters and digits (VerificationCodePatterns.CODE_REGEX).
    flow["otp"] = "".join(secrets.choice("ABCDEFGHJKLMNPQRSTUVWXYZ23456789") for _ in range(8))
    flow["otp_expires"] = time.time() + OTP_LIFETIME
    flow["step"] = "otp"
    text = f"Your log-in code is {flow['otp']}"
    h.state.sms.append({"to": phone, "text": text, "code": flow["otp"], "sentAt": int(time.time())})
    print(f"SMS to {phone}: {text}", flush=True)
    h.send_page(200, "Enter code", "We sent a code to your mobile number.", action_url(h, realm, flow),
                "login-otp", ("otp",))


def submit_health_id(h, realm, flow_id, flow, form):
    account = h.state.find_account(email=form.get("username", ""))
    if not account or not hmac.compare_digest(account["password"], form.get("password", "")):
        return h.send_page(401, "Health-ID", "Invalid username or password.", action_url(h, realm, flow),
                           "login-health-id-error", ("username", "password"))
    flow["uuid"] = account["uuid"]
    redirect_with_code(h, realm, flow_id, flow)


def submit_otp(h, realm, flow_id, flow, form):
    if time.time() > flow["otp_expires"]:
        del h.state.login_flows[flow_id]
        return h.send_page(401, "Enter code", "The code has expired. Please start again.")
    if not hmac.compare_digest(form.get("otp", ""), flow["otp"]):
        return h.send_page(401, "Enter code", "Invalid code.", action_url(h, realm, flow), "login-otp-error",
                           ("otp",))
    redirect_with_code(h, realm, flow_id, flow)


def redirect_with_code(h, realm, flow_id, flow):
    """Ends a log-in: a new sign-on session, and a redirect to the client with an authorization code."""
    del h.state.login_flows[flow_id]
    code = secrets.token_urlsafe(24)
    session_id = str(uuid.uuid4())
    h.state.sessions[session_id] = {"uuid": flow["uuid"], "client_id": flow["client_id"], "active": True}
    h.state.codes[code] = {"realm": realm, "uuid": flow["uuid"], "client_id": flow["client_id"],
                           "redirect_uri": flow["redirect_uri"], "scope": flow["scope"], "nonce": flow["nonce"],
                           "session_id": session_id, "expires": time.time() + CODE_LIFETIME}
    params = {k: v for k, v in (("state", flow["state"]), ("session_state", session_id), ("code", code)) if v}
    separator = "#" if flow["response_mode"] == "fragment" else ("&" if "?" in flow["redirect_uri"] else "?")
    h.send(302, headers=[("Location", flow["redirect_uri"] + separator + urlencode(params)),
                         ("Set-Cookie", f"AUTH_SESSION_ID=; Path=/auth/realms/{realm}/; Max-Age=0")])


def token(h, realm):
    form = h.form()
    client_id = h.client_id(form)
    if not client_id:
        return h.send_json(401, {"error": "invalid_client", "error_description": "Client not given"},
                           [("WWW-Authenticate", f'Basic realm="{realm}"')])
    grant = form.get("grant_type")
    iss = issuer(h, realm)
    if grant == "password":
        account = h.state.find_account(email=form.get("username", ""))
        if not account or not hmac.compare_digest(account["password"], form.get("password", "")):
            return h.send_json(401, {"error": "invalid_grant", "error_description": "Invalid user credentials"})
        return h.send_json(200, h.state.issue_tokens(account, client_id, form.get("scope") or "openid", iss))
    if grant == "authorization_code":
        issued = h.state.codes.pop(form.get("code", ""), None)
        if not issued or issued["expires"] < time.time() or issued["realm"] != realm:
            return h.send_json(400, {"error": "invalid_grant", "error_description": "Code not valid"})
        if issued["client_id"] != client_id:
            return h.send_json(400, {"error": "invalid_grant", "error_description": "Code issued to another client"})
        if issued["redirect_uri"] != form.get("redirect_uri"):
            return h.send_json(400, {"error": "invalid_grant", "error_description": "Incorrect redirect_uri"})
        account = h.state.accounts[issued["uuid"]]
        return h.send_json(200, h.state.issue_tokens(account, client_id, issued["scope"], iss,
                                                      issued["session_id"], issued["nonce"]))
    if grant == "refresh_token":
        claims = h.state.session_claims(form.get("refresh_token"), "Refresh")
        if not claims or claims["iss"] != iss:
            return h.send_json(400, {"error": "invalid_grant", "error_description": "Session not active"})
        if claims["azp"] != client_id:
            return h.send_json(400, {"error": "invalid_grant", "error_description": "Token issued to another client"})
        account = h.state.accounts[claims["sub"]]
        return h.send_json(200, h.state.issue_tokens(account, client_id, claims["scope"], iss, claims["sid"]))
    h.send_json(400, {"error": "unsupported_grant_type", "error_description": f"grant_type {grant}"})


def logout(h, realm):
    """Ends the sign-on session of the refresh token: its tokens stop working and it can't be refreshed."""
    form = h.form()
    claims = h.state.session_claims(form.get("refresh_token"), "Refresh")
    if not claims or claims["iss"] != issuer(h, realm) or claims["azp"] != h.client_id(form):
        return h.send_json(400, {"error": "invalid_grant", "error_description": "Invalid refresh token"})
    h.state.sessions[claims["sid"]]["active"] = False
    h.send(204)


# ---- REST API: start path ----

def features_configuration(h):
    account = h.bearer_account("patient")
    if account:
        fields = {k: account.get(k) for k in ("userId", "uuid", "firstName", "lastName", "dateOfBirth", "tenantId")}
        fields["chats"] = [chat_json(chat) for chat in h.state.chats.values()
                           if account["userId"] in (p["userId"] for p in chat["participants"])] or None
        h.send_json(200, dict({k: v for k, v in fields.items() if v is not None}, **account["features"]))


def diet_requirements(h):
    """Keeps the patient's dietary requirements (DietaryRequirement's names); the features configuration then tells
    they were submitted."""
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    requirements = body.get("dietRequirements") if isinstance(body, dict) else None
    if not isinstance(requirements, list) or not requirements or any(not isinstance(r, str) for r in requirements):
        raise BadRequest("dietRequirements: a non-empty list of names")
    account["dietRequirements"] = requirements
    account["features"]["dietRequirementsSubmitted"] = True
    h.send(204)


def feature_toggles(h):
    h.send_json(200, {"enabled": [{"name": name} for name in h.state.feature_toggles]})


def mobile_ui_property(h, key):
    if key not in h.state.ui_properties:
        return h.send_json(404, {"error": "not found", "key": key})
    h.send_json(200, {"key": key, "property": h.state.ui_properties[key]})


def register_device(h):
    account = h.bearer_account("patient")
    if not account:
        return
    profile = h.json_body()
    required = ("appIdAndroid", "appVersion", "deviceId", "deviceOs", "deviceModel")
    if not isinstance(profile, dict) or any(not isinstance(profile.get(k), str) for k in required):
        raise BadRequest("a device needs " + ", ".join(required))
    account["devices"][profile["deviceId"]] = profile
    h.send(200)


def digas(h):
    h.send_json(200, {"digas": h.state.digas})


def verification_codes(h):
    """Licence server: no verified DiGA is listed, for any patient."""
    if h.bearer_account("patient"):
        h.send_json(200, [])


def submit_verification_code(h):
    """Licence server: no access code is accepted; one redeemed before is refused as used
    (DigaSignupRepository maps 409 to DuplicateAccessKey, 400 to InvalidAccessKey)."""
    if h.bearer_account("patient"):
        body = h.json_body()
        if isinstance(body, dict) and body.get("code") in h.state.redeemed_codes:
            h.send_json(409, {"error": "code_already_used", "error_description": "Access code already redeemed"})
        else:
            h.send_json(400, {"error": "invalid_code", "error_description": "Access code not accepted"})


# ---- Terms and conditions (TermsApi): the latest terms of a tenant in a language, as seeded, to anyone
# (the sign-up's consent reads them before there is an account), and the acceptances a patient sends
# (what the app sends is kept on the account) ----

def terms_and_conditions(h):
    terms = h.state.terms.get((h.query.get("tenantId", ""), h.query.get("language", "")))
    if terms is None:
        return h.send_json(404, {"error": "no terms for this tenant and language"})
    h.send_json(200, terms)


def accept_terms(h):
    account = h.bearer_account("patient")
    if not account:
        return
    accepted = h.json_body()
    if not isinstance(accepted, str):
        raise BadRequest("the accepted terms as a JSON string")
    account.setdefault("acceptedTerms", []).append(accepted)
    h.send(200)


# ---- User attributes (UserAttributesApi, written in this build from the terms screen's optional consents; its
# path is this build's): the attributes the patient sends are kept on the account, and those the features
# configuration reports (the accepted usage tracking policy, the doctor's report and data retention consents)
# change it ----

ATTRIBUTE_FEATURES = {
    "VERSION_OF_ACCEPTED_APP_USAGE_TRACKING_POLICY": "acceptedAppUsageTrackingPolicy",
    "CONSENT_SENDING_DR_REPORTS": "consentSendingDrReports",
    "CONSENT_DTX_DATA_RETENTION": "consentDtxDataRetention",
}


def user_attributes(h):
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, dict) or any(not isinstance(v, str) for v in body.values()):
        raise BadRequest("the attributes as a JSON object of strings")
    account.setdefault("attributes", {}).update(body)
    for key, value in body.items():
        if key in ATTRIBUTE_FEATURES:
            account["features"][ATTRIBUTE_FEATURES[key]] = value
    h.send(200)


# ---- DiGA sign-up: the e-mail verification session (DigaSignupApi) ----
# The app sends the sign-up form (CreateSignupSessionRequest, without a user token); the service mails a
# verification link to the address and keeps the session PENDING. Following the link creates the patient
# account from the form and makes the session VERIFIED with the account's uuid; the app polls the session.
# A session is valid for SIGNUP_SESSION_LIFETIME; after that it is EXPIRED and its link does nothing.

SIGNUP_SESSION_LIFETIME = 24 * 3600
SIGNUP_FIELDS = ("firstName", "lastName", "dateOfBirth", "termsAndConditionsVersion", "email", "password",
                 "language", "consentSendingDrReports", "consentDtxDataRetention")


def signup_session_json(session):
    if session["status"] == "PENDING" and time.time() > session["expires"]:
        session["status"] = "EXPIRED"
    return {k: session[k] for k in ("sessionId", "email", "userUuid", "expiresAt", "password", "status")}


def create_signup_session(h):
    body = h.json_body()
    if not isinstance(body, dict) or any(not isinstance(body.get(k), str) or not body[k] for k in SIGNUP_FIELDS):
        raise BadRequest("a sign-up session needs " + ", ".join(SIGNUP_FIELDS))
    try:
        datetime.date.fromisoformat(body["dateOfBirth"])
    except ValueError:
        raise BadRequest("dateOfBirth is yyyy-mm-dd")
    if h.state.find_account(email=body["email"]):
        return h.send_json(409, {"error": "account exists"})
    expires = time.time() + SIGNUP_SESSION_LIFETIME
    session = {"sessionId": str(uuid.uuid4()), "email": body["email"], "userUuid": None,
               "expiresAt": datetime.datetime.fromtimestamp(expires, datetime.timezone.utc).isoformat(timespec="seconds"),
               "password": body["password"], "status": "PENDING", "expires": expires, "form": body,
               "token": secrets.token_urlsafe(24)}
    h.state.signup_sessions[session["sessionId"]] = session
    h.state.mails.append({"to": body["email"], "subject": "Verify your e-mail address",
                          "link": f"{h.origin()}/digasignup/email-verification/verify/{session['token']}"})
    h.send_json(201, signup_session_json(session))


def signup_session_status(h, session_id):
    session = h.state.signup_sessions.get(session_id)
    if not session:
        return h.send_json(404, {"error": "no such sign-up session"})
    h.send_json(200, signup_session_json(session))


def verify_signup_email(h, token):
    """The link of the verification e-mail, followed in the user's browser."""
    session = next((s for s in h.state.signup_sessions.values() if s["token"] == token), None)
    if not session or signup_session_json(session)["status"] == "EXPIRED":
        return h.send(404, b"This link is not valid (any more).", "text/plain; charset=utf-8")
    if session["status"] == "PENDING":
        form = session["form"]
        if h.state.find_account(email=form["email"]):
            return h.send(409, b"An account with this e-mail address exists.", "text/plain; charset=utf-8")
        account = {"uuid": str(uuid.uuid4()), "userId": h.state.next_user_id, "email": form["email"],
                   "password": form["password"], "mobilePhoneNumber": None, "dateOfBirth": form["dateOfBirth"],
                   "firstName": form["firstName"], "lastName": form["lastName"], "tenantId": None,
                   "roles": ["patient"], "features": {}, "devices": {}}
        h.state.next_user_id += 1
        h.state.accounts[account["uuid"]] = account
        session.update(status="VERIFIED", userUuid=account["uuid"])
    h.send(200, b"Your e-mail address is verified.", "text/plain; charset=utf-8")


def sent_mails(h):
    to = h.query.get("to", "")
    h.send_json(200, [m for m in h.state.mails if not to or m["to"].lower() == to.lower()])


# ---- REST API: measurements (MeasurementApi) ----
# Each account keeps the measurements it sent, by id. A bulk create takes groups of measurements; the
# measurements of one group share a correlator; one with the series, sub-type, source and externalId of one kept
# (Google Fit sends its last two hours again on every sync) replaces it. Reads answer them as they were sent, but a
# weight read in kg or lb (the unit asked for as "[lb]") is answered in that unit, named "lb", converted where it
# was kept in the other.

MEASUREMENT_FIELDS = ("seriesId", "referenceDate", "subTypeId", "value", "unit")


def measurement_store(h, account):
    h.state.__dict__.setdefault("next_measurement_id", 1)
    return account.setdefault("measurements", {})


def measurement_metadata(metadata):
    if metadata is None:
        return []
    if not isinstance(metadata, list) or any(not isinstance(m, dict) or not isinstance(m.get("key"), str)
                                             or not isinstance(m.get("value"), str) for m in metadata):
        raise BadRequest("metadata is a list of {key, value} strings")
    return [{"key": m["key"], "value": m["value"]} for m in metadata]


def create_measurements(h):
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    groups = body.get("createMeasurementGroupList") if isinstance(body, dict) else None
    if not isinstance(groups, list) or any(not isinstance(g, list) for g in groups):
        raise BadRequest("createMeasurementGroupList is a list of lists of measurements")
    for item in (m for g in groups for m in g):
        if not isinstance(item, dict) or any(item.get(k) is None for k in MEASUREMENT_FIELDS):
            raise BadRequest("a measurement needs " + ", ".join(MEASUREMENT_FIELDS))
        metadata = measurement_metadata(item.get("metadata"))
        try:
            datetime.datetime.fromisoformat(str(item["referenceDate"]).replace("Z", "+00:00"))
        except ValueError:
            raise BadRequest("referenceDate is an ISO date-time")
        item["metadata"] = metadata
    store = measurement_store(h, account)
    statuses = []
    # "created" in the backend's date-time form (UTC), as the app parses it (BackendDateTimeFormat)
    now = datetime.datetime.now(datetime.timezone.utc).strftime("%Y-%m-%d %H:%M:%S.%f")[:-3]
    for group in groups:
        correlator = str(uuid.uuid4())
        for item in group:
            key = (int(item["seriesId"]), int(item["subTypeId"]), item.get("source") or "MANUAL", item.get("externalId"))
            kept = next((m for m in store.values() if key[3] and key == (m["typeId"], m["subTypeId"], m["source"],
                                                                         m["externalId"])), None)
            measurement = {"id": kept["id"] if kept else h.state.next_measurement_id, "typeId": int(item["seriesId"]),
                           "correlator": correlator, "created": now, "referenceDate": item["referenceDate"],
                           "source": item.get("source") or "MANUAL", "subTypeId": int(item["subTypeId"]),
                           "subTypeName": None, "value": str(item["value"]), "unit": item["unit"],
                           "externalId": item.get("externalId"), "metadata": item["metadata"]}
            if not kept:
                h.state.next_measurement_id += 1
            store[measurement["id"]] = measurement
            statuses.append({"status": 201, "entity": measurement, "error": None})
    h.send_json(200, {"creationResponseDTOs": statuses})


def own_measurement(h, measurement_id):
    """The account and its measurement of that id; None after a 401, 403 or 404 has been sent."""
    account = h.bearer_account("patient")
    if not account:
        return None, None
    measurement = measurement_store(h, account).get(int(measurement_id))
    if measurement is None:
        h.send_json(404, {"error": "not found", "id": int(measurement_id)})
    return account, measurement


def update_measurement(h, measurement_id):
    account, measurement = own_measurement(h, measurement_id)
    if not measurement:
        return
    body = h.json_body()
    if not isinstance(body, dict) or any(body.get(k) is None for k in ("value", "referenceDate", "unit")):
        raise BadRequest("an update needs value, referenceDate and unit")
    metadata = measurement_metadata(body.get("metadata"))
    measurement.update(value=str(body["value"]), referenceDate=body["referenceDate"], unit=body["unit"],
                       metadata=metadata)
    h.send_json(200, measurement)


def delete_measurement(h, measurement_id):
    account, measurement = own_measurement(h, measurement_id)
    if measurement:
        del account["measurements"][measurement["id"]]
        h.send(204)


def measurements_of(account, series_id, source=None, date_from=None, date_to=None):
    """An account's measurements of a series, oldest first; dates (yyyy-mm-dd) from inclusive, to exclusive."""
    found = []
    for m in account.get("measurements", {}).values():
        day = str(m["referenceDate"])[:10]
        if (m["typeId"] == series_id and (not source or m["source"] == source)
                and (not date_from or day >= date_from) and (not date_to or day < date_to)):
            found.append(m)
    return sorted(found, key=lambda m: (str(m["referenceDate"]), m["id"]))


WEIGHT_SERIES = 13
KILOGRAMS_PER_UNIT = {"kg": 1.0, "lb": 0.45359237}


def in_unit(measurement, unit):
    """A weight as read in unit ("[kg]" or "[lb]"), answered in it as "kg" or "lb"; any other measurement, or unit,
    as kept."""
    wanted, kept = (str(u or "").strip("[]") for u in (unit, measurement["unit"]))
    if measurement["typeId"] != WEIGHT_SERIES or {wanted, kept} - KILOGRAMS_PER_UNIT.keys():
        return measurement
    if wanted == kept:
        return dict(measurement, unit=wanted)
    try:
        value = float(measurement["value"]) * KILOGRAMS_PER_UNIT[kept] / KILOGRAMS_PER_UNIT[wanted]
    except ValueError:
        return measurement
    return dict(measurement, value=f"{round(value, 2):g}", unit=wanted)


def measurements_by_dates(h):
    """seriesData: base64 of a JSON list of {seriesId, unit, source}; answers {seriesId: [measurement]}."""
    account = h.bearer_account("patient")
    if not account:
        return
    encoded = h.query.get("seriesData", "")
    try:
        wanted = json.loads(base64.b64decode(encoded.replace("-", "+").replace("_", "/") + "=" * (-len(encoded) % 4)))
        series = [(int(s["seriesId"]), s.get("source"), s.get("unit")) for s in wanted]
    except (ValueError, TypeError, KeyError):
        raise BadRequest("seriesData is base64 of a JSON list of {seriesId, unit, source}")
    for key in ("dateFrom", "dateTo"):
        if h.query.get(key):
            try:
                datetime.date.fromisoformat(h.query[key])
            except ValueError:
                raise BadRequest(f"{key} is yyyy-mm-dd")
    answer = {}
    for series_id, source, unit in series:
        answer.setdefault(str(series_id), []).extend(in_unit(m, unit) for m in
            measurements_of(account, series_id, source, h.query.get("dateFrom"), h.query.get("dateTo")))
    h.send_json(200, answer)


def measurements_by_series(h, series_id):
    account = h.bearer_account("patient")
    if account:
        h.send_json(200, [in_unit(m, h.query.get("unit")) for m in measurements_of(account, int(series_id), h.query.get("source"))])


# ---- REST API: meal log and nutrition feedback (MealLogApi, FoodImageAnalysisApi) ----
# Each account keeps its meal logs (the form the app sent, its picture's bytes) by id. The stand-in analyses
# nothing: a log has no AI analysis, the daily feedback counts the day's logs (UTC) with no analysed one and
# flags no nutrient, and a food picture is kept and answered with what the request told of it.

def meal_log_form(value):
    try:
        form = json.loads(value) if isinstance(value, str) else value
    except ValueError:
        raise BadRequest("the meal log is JSON")
    if not isinstance(form, dict) or not isinstance(form.get("referenceDate"), str):
        raise BadRequest("a meal log needs its referenceDate")
    try:
        datetime.datetime.fromisoformat(form["referenceDate"].replace("Z", "+00:00"))
    except ValueError:
        raise BadRequest("referenceDate is an ISO date-time")
    return form, measurement_metadata(form.get("metadata"))


def create_meal_log(h):
    account = h.bearer_account("patient")
    if not account:
        return
    fields = multipart_fields(h)
    form, metadata = meal_log_form(fields.get("form"))
    image = fields.get("image")
    if image is not None and not isinstance(image, bytes):
        raise BadRequest("image is a picture part (image/*)")
    h.state.__dict__.setdefault("next_meal_log_id", 1)
    # "created" and "lastModified" in the backend's date-time form (UTC), as the app parses them
    now = datetime.datetime.now(datetime.timezone.utc).strftime("%Y-%m-%d %H:%M:%S.%f")[:-3]
    log = {"id": h.state.next_meal_log_id, "uuid": form.get("uuid") or str(uuid.uuid4()), "created": now,
           "referenceDate": form["referenceDate"], "lastModified": None, "ownerUserId": account["userId"],
           "reporterUserId": account["userId"], "description": form.get("description"),
           "imageId": uuid.uuid4().hex if image is not None else None, "metadata": metadata, "aiAnalysis": None}
    h.state.next_meal_log_id += 1
    account.setdefault("mealLogs", {})[log["id"]] = log
    account.setdefault("mealImages", {})[log["id"]] = image
    h.send_json(200, log)


def own_meal_log(h, meal_log_id):
    account = h.bearer_account("patient")
    if not account:
        return None, None
    log = account.get("mealLogs", {}).get(int(meal_log_id))
    if log is None:
        h.send_json(404, {"error": "not found", "id": int(meal_log_id)})
    return account, log


def update_meal_log(h, meal_log_id):
    account, log = own_meal_log(h, meal_log_id)
    if not log:
        return
    form, metadata = meal_log_form(h.json_body())
    log.update(referenceDate=form["referenceDate"], description=form.get("description"), metadata=metadata,
               lastModified=datetime.datetime.now(datetime.timezone.utc).strftime("%Y-%m-%d %H:%M:%S.%f")[:-3])
    h.send_json(200, log)


def delete_meal_log(h, meal_log_id):
    account, log = own_meal_log(h, meal_log_id)
    if log:
        del account["mealLogs"][log["id"]]
        account["mealImages"].pop(log["id"], None)
        h.send(204)


def meal_log_time(log):
    return datetime.datetime.fromisoformat(log["referenceDate"].replace("Z", "+00:00"))


def meal_logs(h):
    """The account's meal logs, newest first: referenceDate from (inclusive) until (exclusive), at most limit."""
    account = h.bearer_account("patient")
    if not account:
        return
    try:
        bounds = [datetime.datetime.fromisoformat(h.query[k].replace("Z", "+00:00")) if h.query.get(k) else None
                  for k in ("from", "until")]
        limit = int(h.query["limit"]) if h.query.get("limit") else None
    except ValueError:
        raise BadRequest("from and until are ISO date-times, limit a number")
    found = [log for log in account.get("mealLogs", {}).values()
             if (not bounds[0] or meal_log_time(log) >= bounds[0]) and (not bounds[1] or meal_log_time(log) < bounds[1])]
    found.sort(key=lambda log: (meal_log_time(log), log["id"]), reverse=True)
    h.send_json(200, found[:limit] if limit is not None else found)


def daily_feedbacks(h):
    account = h.bearer_account("patient")
    if not account:
        return
    today = datetime.datetime.now(datetime.timezone.utc).date()
    logs = [log for log in account.get("mealLogs", {}).values()
            if meal_log_time(log).astimezone(datetime.timezone.utc).date() == today]
    h.send_json(200, {"daily_feedbacks": [], "meal_logs_count": len(logs),
                      "meal_log_analysis_count": sum(1 for log in logs if log["aiAnalysis"])})


def food_image_analysis(h):
    account = h.bearer_account("patient")
    if not account:
        return
    image = multipart_fields(h).get("image")
    if not isinstance(image, bytes) or not image:
        raise BadRequest("image is a picture part (image/*)")
    locale = h.headers.get("Accept-Language", "")
    account.setdefault("foodImages", []).append({"locale": locale, "image": image})
    h.send_json(200, {"image_analysis": {"description": f"{len(image)} bytes, {locale}"}})


def food_images(h, account_uuid):
    account = h.state.accounts.get(account_uuid)
    if account is None:
        return h.send_json(404, {"error": "no such account"})
    h.send_json(200, [{"locale": i["locale"], "size": len(i["image"]),
                       "sha256": hashlib.sha256(i["image"]).hexdigest()} for i in account.get("foodImages", [])])


# ---- REST API: profile picture ----

def upload_profile_image(h):
    """The user's profile picture (UserPhotoUploadService): a JPEG in the "image" part, replacing the one before."""
    account = h.bearer_account()
    if not account:
        return
    image = multipart_fields(h).get("image")
    if not isinstance(image, bytes) or not image.startswith(b"\xff\xd8"):
        raise BadRequest("image is a JPEG picture part (image/jpeg)")
    account["profileImage"] = image
    h.send(200)


def profile_image(h, user_id):
    """A user's profile picture where the app reads it (ApiConfig.profileImageUrlFormat); 404 while there is none."""
    if not h.bearer_account():
        return
    account = next((a for a in h.state.accounts.values() if str(a["userId"]) == user_id), None)
    if account is None or "profileImage" not in account:
        return h.send_json(404, {"error": "no profile picture"})
    h.send(200, account["profileImage"], "image/jpeg")


# ---- REST API: home dashboard ----

def patient_actions(h):
    """The patient's open actions (PatientActionsApi): the home banners, as seeded for the account."""
    account = h.bearer_account("patient")
    if account:
        h.send_json(200, {"items": account["patientActions"]})



# In-app messages (InAppMessagesApi; no file names their paths, these are the stand-in's): the messages the
# coach team sent an account (seeded), each served until the app dismisses it.

def in_app_messages(h):
    """The account's messages not yet dismissed: {"items": [{"id", "content", "created_at"}, ...]}."""
    account = h.bearer_account("patient")
    if account:
        messages = account.setdefault("inAppMessages", [])
        h.send_json(200, {"items": [{k: m[k] for k in ("id", "content", "created_at")} for m in messages if not m["dismissed"]]})


def dismiss_in_app_message(h, message_id):
    account = h.bearer_account("patient")
    if not account:
        return
    message = next((m for m in account.setdefault("inAppMessages", []) if m["id"] == message_id), None)
    if message is None:
        return h.send_json(404, {"error": "no such message"})
    message["dismissed"] = True
    h.send(204)

# The patient hints (PatientHintsApi) by kind, with the field each kind's ids go in when served and when
# reviewed; an account keeps the ids not yet reviewed.
HINT_FIELDS = {
    "PROGRAMME_CONTENT": ("modifiedProgrammeIds", "reviewedProgrammeIds"),
    "TASK_SCHEDULE": ("modifiedScheduleIds", "reviewedScheduleIds"),
    "NEW_ARTICLE_PICK": ("unreadArticlesUuids", "reviewedArticlesUuids"),
}


def hints_json(account):
    hints = account.setdefault("patientHints", {})
    return [{"kind": kind, "hint": {HINT_FIELDS[kind][0]: ids}} for kind, ids in hints.items() if ids]


def patient_hints(h):
    """The patient's hints not yet reviewed, one entry per kind that has any."""
    account = h.bearer_account("patient")
    if account:
        h.send_json(200, hints_json(account))


def patient_hints_reviewed(h):
    """Marks hints reviewed: [{"kind": ..., "reviewedHint": {"reviewedProgrammeIds": [...]}}, ...]."""
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(i, dict) or i.get("kind") not in HINT_FIELDS for i in body):
        raise BadRequest('[{"kind": ..., "reviewedHint": {...}}, ...]')
    hints = account.setdefault("patientHints", {})
    for item in body:
        reviewed = (item.get("reviewedHint") or {}).get(HINT_FIELDS[item["kind"]][1]) or []
        hints[item["kind"]] = [i for i in hints.get(item["kind"], []) if i not in reviewed]
    h.send_json(200, {})


# ---- REST API: chat with the coach (ChatApi, ChatNotificationSettingsApi) ----
# A chat is made by a seed call; its participants are accounts (the patient and the coach). Each chat keeps
# the messages its participants sent: text, the picture's bytes (served as an image), the quoted message,
# the reactions by user, the deleted flag. Ids are the stand-in's; a message's uuid is the app's own, and a
# message sent again with a known uuid is answered with the stored one (the app resends unsent messages).

FILTER_STRATEGIES = ("DIRECT_REPLY", "SENDER_COACH", "SENDER_PATIENT")  # NotificationSettings.filterStrategy


def backend_time():
    """The backend's timestamp form (yyyy-MM-dd HH:mm:ss.SSS, UTC)."""
    return datetime.datetime.now(datetime.timezone.utc).strftime("%Y-%m-%d %H:%M:%S.%f")[:-3]


def chat_json(chat):
    return {k: chat[k] for k in ("id", "title", "subtitle", "participants")}


def message_json(message, depth=0):
    quoted = message.get("quoted")
    references = []
    if quoted is not None and depth == 0:
        references.append({"type": "MESSAGE", "body": message_json(quoted, 1)})
    return {"id": message["id"], "type": message["type"], "timestamp": message["timestamp"],
            "text": None if message["deleted"] else message["text"],
            "imageId": None if message["deleted"] else message["imageId"], "uuid": message["uuid"],
            "fromUserId": message["fromUserId"], "fromUserNickname": message["fromUserNickname"],
            "hasReferences": bool(references), "deleted": message["deleted"],
            "reactions": [dict(r) for r in message["reactions"]], "references": references}


def participant_chat(h, account, chat_id):
    """The chat if the account takes part in it; None after a 404 has been sent."""
    chat = h.state.chats.get(int(chat_id))
    if not chat or account["userId"] not in (p["userId"] for p in chat["participants"]):
        h.send_json(404, {"error": "no such chat"})
        return None
    return chat


def participant_message(h, account, message_id):
    """The message and its chat if the account takes part in the chat; (None, None) after a 404."""
    for chat in h.state.chats.values():
        for message in chat["messages"]:
            if str(message["id"]) == str(message_id):
                if account["userId"] in (p["userId"] for p in chat["participants"]):
                    return chat, message
    h.send_json(404, {"error": "no such message"})
    return None, None


def add_message(h, chat, account, text, image=None, quoted=None, message_uuid=None, date_created=None):
    image_id = None
    if image is not None:
        image_id = uuid.uuid4().hex
        h.state.images[image_id] = image
    name = " ".join(n for n in (account.get("firstName"), account.get("lastName")) if n)
    message = {"id": h.state.next_message_id, "uuid": message_uuid or str(uuid.uuid4()),
               "type": "IMAGE" if image is not None else "TEXT_ONLY", "timestamp": backend_time(),
               "dateCreated": date_created, "text": text, "imageId": image_id, "fromUserId": account["userId"],
               "fromUserNickname": account.get("firstName") or name, "deleted": False, "reactions": [],
               "quoted": quoted}
    h.state.next_message_id += 1
    chat["messages"].append(message)
    return message


def multipart_fields(h):
    """The parts of a multipart/form-data body by name: bytes for files, text for the rest."""
    content_type = h.headers.get("Content-Type", "")
    if not content_type.startswith("multipart/"):
        raise BadRequest("a multipart/form-data body")
    parsed = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b"Content-Type: " + content_type.encode("latin-1") + b"\r\n\r\n" + h.body)
    fields = {}
    for part in parsed.iter_parts():
        name = part.get_param("name", header="content-disposition")
        data = part.get_payload(decode=True) or b""
        fields[name] = data if part.get_content_type().startswith("image/") else data.decode("utf-8")
    return fields


def chat_messages(h, chat_id):
    """The chat's newest messages below upperBoundMessageId (when given), at most limit, oldest first."""
    account = h.bearer_account()
    chat = account and participant_chat(h, account, chat_id)
    if not chat:
        return
    try:
        limit = int(h.query.get("limit", "30"))
        upper = int(h.query["upperBoundMessageId"]) if "upperBoundMessageId" in h.query else None
        unit_info = json.loads(base64.b64decode(h.query.get("unitInfo", "W10=")))
    except ValueError as e:
        raise BadRequest(f"limit and upperBoundMessageId are numbers, unitInfo base64 JSON: {e}")
    if not isinstance(unit_info, list):
        raise BadRequest("unitInfo is a base64 JSON list")
    messages = [m for m in chat["messages"] if upper is None or m["id"] < upper]
    h.send_json(200, [message_json(m) for m in messages[-limit:] if limit > 0])


def send_chat_message(h, chat_id):
    account = h.bearer_account()
    chat = account and participant_chat(h, account, chat_id)
    if not chat:
        return
    fields = multipart_fields(h)
    if not fields.get("uuid"):
        raise BadRequest("a message needs its uuid")
    for message in chat["messages"]:
        if message["uuid"] == fields["uuid"]:
            return h.send_json(200, message_json(message))
    image = fields.get("image")
    if image is not None and not isinstance(image, bytes):
        raise BadRequest("image is a picture part (image/*)")
    if not fields.get("text") and image is None:
        raise BadRequest("a message needs a text or an image")
    quoted = None
    if fields.get("messageReference"):
        quoted = next((m for m in chat["messages"] if str(m["id"]) == fields["messageReference"]), None)
        if quoted is None:
            raise BadRequest("messageReference is no message of this chat")
    message = add_message(h, chat, account, fields.get("text") or None, image, quoted, fields["uuid"],
                          fields.get("dateCreated"))
    h.send_json(200, message_json(message))


def delete_chat_message(h, message_id):
    account = h.bearer_account()
    chat, message = participant_message(h, account, message_id) if account else (None, None)
    if not message:
        return
    if message["fromUserId"] != account["userId"]:
        return h.send_json(403, {"error": "forbidden", "error_description": "only the sender deletes a message"})
    message["deleted"] = True
    h.send(200)


def react_to_message(h, message_id, add):
    account = h.bearer_account()
    chat, message = participant_message(h, account, message_id) if account else (None, None)
    if not message:
        return
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("reaction"), str) or not body["reaction"]:
        raise BadRequest('{"reaction": "..."}')
    reaction = {"userId": account["userId"], "reaction": body["reaction"]}
    if add and reaction not in message["reactions"]:
        message["reactions"].append(reaction)
    elif not add and reaction in message["reactions"]:
        message["reactions"].remove(reaction)
    h.send(200)


def chat_image(h, image_id):
    account = h.bearer_account()
    if not account:
        return
    # The account's own meal logs' pictures are served at the same path (imageUrlFormat), by the log's imageId.
    meal_images = {log["imageId"]: account["mealImages"][log["id"]]
                   for log in account.get("mealLogs", {}).values() if log["imageId"]}
    image = h.state.images.get(image_id) or meal_images.get(image_id)
    if image is None:
        return h.send_json(404, {"error": "no such image"})
    h.send(200, image, "image/jpeg")


def coach_profile(h):
    if not h.bearer_account():
        return
    coach = next((a for a in h.state.accounts.values()
                  if str(a["userId"]) == h.query.get("coachUserId") and "coach" in a["roles"]), None)
    if not coach:
        return h.send_json(404, {"error": "no such coach"})
    name = " ".join(n for n in (coach.get("firstName"), coach.get("lastName")) if n)
    profile = {"coachUserId": coach["userId"], "firstName": coach.get("firstName"), "lastName": coach.get("lastName"),
               "portraitURL": None, "textLine1": None, "textLine2": None, "textLine3": None,
               "nameInProfile": name or None, "nameInChat": coach.get("firstName")}
    profile.update(h.state.coach_profiles.get(coach["userId"], {}))
    h.send_json(200, profile)


def notification_settings(h, chat_id):
    """The filter strategies the user chose for the chat; all of them until the user chooses."""
    account = h.bearer_account()
    chat = account and participant_chat(h, account, chat_id)
    if chat:
        chosen = h.state.notification_settings.get((chat["id"], account["userId"]), FILTER_STRATEGIES)
        h.send_json(200, [{"filterStrategy": s} for s in chosen])


def update_notification_settings(h, chat_id):
    account = h.bearer_account()
    chat = account and participant_chat(h, account, chat_id)
    if not chat:
        return
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(s, dict) or s.get("filterStrategy") not in FILTER_STRATEGIES
                                         for s in body):
        raise BadRequest("a list of {filterStrategy: " + " | ".join(FILTER_STRATEGIES) + "}")
    h.state.notification_settings[(chat["id"], account["userId"])] = [s["filterStrategy"] for s in body]
    h.send(200)
# ---- REST API: goals as scheduled tasks (TasksApi2) ----
# Each account keeps its scheduled goals by schedule id: the blueprint (task_blueprints.json of the
# app's assets, which the backend shares), the daily target, the active weekdays, the reminder times, the
# days it is valid and whether it was reviewed, and per day the completion sent. A day lists under "tasks"
# the task of each goal valid on it (from validFrom to the day before validTo, on its active weekdays)
# with that day's completion, and under "completedTasks" the goals whose period ended before it (to be
# reviewed; marking one reviewed keeps it listed, flagged). A new goal is valid from the day it is created,
# with no end: the end of a goal's period is the backend's decision, set here by a seed call.

WEEKDAYS = ("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY")
BLUEPRINTS_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "src", "main", "assets",
                               "task_blueprints.json")


def blueprint_ids():
    with open(BLUEPRINTS_FILE, encoding="utf-8") as f:
        return {int(b["id"]) for b in json.load(f)}


def iso_date(value, name):
    try:
        return datetime.date.fromisoformat(str(value))
    except ValueError:
        raise BadRequest(f"{name} is yyyy-mm-dd")


def check_reminders(reminders):
    if not isinstance(reminders, list) or any(not isinstance(r, str) or not re.fullmatch(r"([01]\d|2[0-3]):[0-5]\d", r)
                                              for r in reminders):
        raise BadRequest("reminders is a list of HH:mm times")
    return sorted(set(reminders))


def check_days(days):
    if not isinstance(days, list) or any(d not in WEEKDAYS for d in days):
        raise BadRequest("activeDays is a list of " + ", ".join(WEEKDAYS))
    return [d for d in WEEKDAYS if d in days]


def check_goal(goal):
    if not isinstance(goal, int) or isinstance(goal, bool) or goal < 1:
        raise BadRequest("goal is a whole number of at least 1")
    return goal


def task_store(account):
    return account.setdefault("tasks", {})


def own_task(h, schedule_id):
    """The account's scheduled goal of that id; None after a 401, 403 or 404 has been sent."""
    account = h.bearer_account("patient")
    if not account:
        return None
    task = task_store(account).get(int(schedule_id))
    if task is None:
        h.send_json(404, {"error": "not found", "scheduleId": int(schedule_id)})
    return task


def day_task(task, day):
    completion = task["completions"].get(day.isoformat())
    return {"scheduleId": task["scheduleId"], "blueprintId": task["blueprintId"],
            "completion": completion or 0, "completionSource": "MANUAL" if completion is not None else "NONE",
            "day": day.isoformat(), "goal": task["goal"], "validFrom": task["validFrom"],
            "validTo": task["validTo"], "title": task["title"], "isReviewed": task["isReviewed"]}


def active_on(task, day):
    return (task["validFrom"] <= day.isoformat() and (task["validTo"] is None or day.isoformat() < task["validTo"])
            and (not task["activeDays"] or WEEKDAYS[day.weekday()] in task["activeDays"]))


def get_tasks(h):
    account = h.bearer_account("patient")
    if not account:
        return
    first, last = iso_date(h.query.get("dateFrom"), "dateFrom"), iso_date(h.query.get("dateTo"), "dateTo")
    if last < first or (last - first).days > 366:
        raise BadRequest("dateTo is on or after dateFrom, at most a year later")
    with_completed = h.query.get("includeCompleted") == "true"
    days = []
    for n in range((last - first).days + 1):
        day = first + datetime.timedelta(days=n)
        goals = sorted(task_store(account).values(), key=lambda t: t["scheduleId"])
        ended = [day_task(t, day) for t in goals if t["validTo"] is not None and t["validTo"] <= day.isoformat()]
        days.append({"day": day.isoformat(), "tasks": [day_task(t, day) for t in goals if active_on(t, day)],
                     "completedTasks": ended if with_completed else None})
    h.send_json(200, days)


def create_task(h):
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, dict) or body.get("blueprintId") not in blueprint_ids():
        raise BadRequest("blueprintId is the id of a task blueprint")
    if body.get("title") is not None and not isinstance(body["title"], str):
        raise BadRequest("title is a text")
    h.state.__dict__.setdefault("next_schedule_id", 1)
    task = {"scheduleId": h.state.next_schedule_id, "blueprintId": body["blueprintId"], "title": body.get("title"),
            "goal": check_goal(body.get("goal")), "activeDays": check_days(body.get("activeDays", [])),
            "reminders": check_reminders(body.get("reminders", [])), "validFrom": datetime.date.today().isoformat(),
            "validTo": None, "isReviewed": False, "completions": {}}
    h.state.next_schedule_id += 1
    task_store(account)[task["scheduleId"]] = task
    h.send_json(201, {"scheduleId": task["scheduleId"]})


def update_task(h, schedule_id):
    task = own_task(h, schedule_id)
    if not task:
        return
    body = h.json_body()
    if not isinstance(body, dict):
        raise BadRequest("an update is {goal, activeDays}")
    task.update(goal=check_goal(body.get("goal")), activeDays=check_days(body.get("activeDays", [])))
    h.send_json(200, {"scheduleId": task["scheduleId"]})


def delete_task(h, schedule_id):
    task = own_task(h, schedule_id)
    if task:
        del task_store(h.bearer_account("patient"))[task["scheduleId"]]
        h.send(204)


def complete_task(h, schedule_id):
    task = own_task(h, schedule_id)
    if not task:
        return
    body = h.json_body()
    if not isinstance(body, dict):
        raise BadRequest("a completion is {referenceDate, completion}")
    day = iso_date(body.get("referenceDate"), "referenceDate")
    completion = body.get("completion")
    if not isinstance(completion, int) or isinstance(completion, bool) or completion < 0:
        raise BadRequest("completion is a whole number of at least 0")
    if not active_on(task, day):
        return h.send_json(409, {"error": "the goal has no task on " + day.isoformat()})
    task["completions"][day.isoformat()] = completion
    h.send(204)


def reminder_of(task):
    return {"scheduleId": task["scheduleId"], "blueprintId": task["blueprintId"], "title": task["title"],
            "reminders": task["reminders"], "activeDays": task["activeDays"]}


def get_task_reminders(h, schedule_id):
    task = own_task(h, schedule_id)
    if task:
        h.send_json(200, reminder_of(task))


def all_task_reminders(h):
    account = h.bearer_account("patient")
    if account:
        h.send_json(200, [reminder_of(t) for _, t in sorted(task_store(account).items())])


def update_task_reminders(h, schedule_id):
    task = own_task(h, schedule_id)
    if not task:
        return
    body = h.json_body()
    if not isinstance(body, dict):
        raise BadRequest("reminders are {reminders: [HH:mm]}")
    task["reminders"] = check_reminders(body.get("reminders"))
    h.send(204)


def mark_task_reviewed(h, schedule_id):
    task = own_task(h, schedule_id)
    if task:
        task["isReviewed"] = True
        h.send(204)


def seed_task_period(h, account_uuid, schedule_id):
    """Sets the days a scheduled goal is valid: {validFrom, validTo} (yyyy-mm-dd; validTo null for no end)."""
    account = h.state.accounts.get(account_uuid)
    task = task_store(account).get(int(schedule_id)) if account else None
    if task is None:
        return h.send_json(404, {"error": "not found"})
    body = h.json_body()
    if not isinstance(body, dict):
        raise BadRequest("{validFrom, validTo}")
    valid_from = iso_date(body.get("validFrom", task["validFrom"]), "validFrom")
    valid_to = body.get("validTo", task["validTo"])
    if valid_to is not None and iso_date(valid_to, "validTo") < valid_from:
        raise BadRequest("validTo is on or after validFrom")
    task.update(validFrom=valid_from.isoformat(), validTo=valid_to)
    h.send_json(200, {"scheduleId": task["scheduleId"], "validFrom": task["validFrom"], "validTo": task["validTo"]})


# ---- REST API: settings (appointments, doctor report, data export, deletion, feedback) ----
# Kept per account as sent. Appointments come from the coach's scheduler, which the app never calls:
# a test or run seeds them under /stand-in/. A doctor report is built when asked for, from what the
# account holds at that moment (its name and measurements), as a one-page PDF.

APPOINTMENT_FIELDS = ("startDateTime", "eventType", "durationMinutes")
SUBJECT_REQUEST_TYPES = ("PORTABILITY",)
DIGA_ONBOARDING_FIELDS = ("weightInitial", "weightGoal", "gender", "mobilePhoneNumber")
FEEDBACK_FIELDS = ("feedback", "appVersion", "deviceModel", "deviceId", "type", "deviceOS")
FEEDBACK_TYPES = ("FEEDBACK", "SUPPORT")



def now_iso():
    return datetime.datetime.now(datetime.timezone.utc).isoformat(timespec="seconds")


def patient_appointments(h):
    account = h.bearer_account("patient")
    if account:
        h.send_json(200, account.get("appointments", []))


def data_subject_request(h):
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    kind = body.get("subject_request_type") if isinstance(body, dict) else None
    if kind not in SUBJECT_REQUEST_TYPES:
        raise BadRequest("subject_request_type is one of " + ", ".join(SUBJECT_REQUEST_TYPES))
    account.setdefault("data_subject_requests", []).append({"type": kind, "createdDate": now_iso()})
    h.send(201)


def create_deletion_request(h):
    account = h.bearer_account("patient")
    if not account:
        return
    requests = account.setdefault("deletion_requests", [])
    if not any(r["status"] == "OPEN" for r in requests):
        requests.append({"uuid": str(uuid.uuid4()), "status": "OPEN", "createdDate": now_iso()})
    h.send_json(201, requests[-1])


def post_feedback(h):
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, dict) or any(not isinstance(body.get(k), str) for k in FEEDBACK_FIELDS):
        raise BadRequest("feedback needs " + ", ".join(FEEDBACK_FIELDS))
    if body["type"] not in FEEDBACK_TYPES:
        raise BadRequest("type is one of " + ", ".join(FEEDBACK_TYPES))
    if not body["feedback"].strip():
        raise BadRequest("feedback is empty")
    account.setdefault("feedback", []).append({k: body[k] for k in FEEDBACK_FIELDS})
    h.send(201)


def optional_strings(body, keys):
    return all(body.get(k) is None or isinstance(body[k], str) for k in keys)


def finish_onboarding(h, account, kind, body):
    """Keeps what the onboarding sent; the account's features configuration then tells the day the
    onboarding was finished (appOnboardingDateFinished), the first time only."""
    account.setdefault(kind, []).append(body)
    account["features"].setdefault("appOnboardingDateFinished", datetime.date.today().isoformat())
    h.send(200)


def onboarding_info(h):
    """The classic questionnaire (OnboardingInfoRequest): every part may be left out."""
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, dict) or not optional_strings(body, ("otherSelected",)):
        raise BadRequest("otherSelected is a string")
    weight_log = body.get("initialWeightLog")
    if weight_log is not None and (not isinstance(weight_log, dict) or
                                   any(not isinstance(weight_log.get(k), str) for k in ("unit", "weight"))):
        raise BadRequest("initialWeightLog needs unit and weight as strings")
    for key in ("reasonsToJoin", "barriersToChange"):
        if body.get(key) is not None and (not isinstance(body[key], list) or
                                          any(not isinstance(v, str) for v in body[key])):
            raise BadRequest(key + " is a list of names")
    finish_onboarding(h, account, "onboarding_info", body)


def onboarding_diga(h):
    """The DiGA (DTx) onboarding (DigaOnboardingRequest): weights as text, gender, phone number."""
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, dict) or not optional_strings(body, DIGA_ONBOARDING_FIELDS):
        raise BadRequest(", ".join(DIGA_ONBOARDING_FIELDS) + " are strings")
    finish_onboarding(h, account, "onboarding_diga", body)


def pdf_escape(text):
    return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")


def report_pdf(lines):
    """A one-page PDF showing the given lines of text."""
    stream = "BT /F1 11 Tf 50 800 Td 14 TL " + " ".join(f"({pdf_escape(l)}) '" for l in lines) + " ET"
    objects = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R "
               "/Resources << /Font << /F1 5 0 R >> >> >>",
               f"<< /Length {len(stream)} >>\nstream\n{stream}\nendstream",
               "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    out, offsets = "%PDF-1.4\n", []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += f"{number} 0 obj\n{body}\nendobj\n"
    xref = len(out)
    out += f"xref\n0 {len(objects) + 1}\n0000000000 65535 f \n" + "".join(f"{o:010d} 00000 n \n" for o in offsets)
    out += f"trailer\n<< /Size {len(objects) + 1} /Root 1 0 R >>\nstartxref\n{xref}\n%%EOF\n"
    return out.encode("latin-1", "replace")


def create_doctor_report(h):
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("language"), str) or not body["language"]:
        raise BadRequest("a report needs its language")
    created = now_iso()
    name = " ".join(n for n in (account.get("firstName"), account.get("lastName")) if n) or account.get("email") or ""
    lines = ["Doctor report", f"Language: {body['language']}", f"Patient: {name}", f"Created: {created}"]
    lines += [f"{m['referenceDate']}  series {m['seriesId']}: {m['value']} {m['unit']}"
              for m in sorted(account.get("measurements", {}).values(), key=lambda m: m["referenceDate"])]
    report = {"uuid": str(uuid.uuid4()), "status": "REPORT_GENERATION_SUCCESSFUL", "createdDate": created,
              "language": body["language"], "pdf": report_pdf(lines)}
    account.setdefault("doctor_reports", {})[report["uuid"]] = report
    h.send_json(201, {k: report[k] for k in ("uuid", "status", "createdDate")})


def own_doctor_report(h, report_uuid):
    account = h.bearer_account("patient")
    if not account:
        return None
    report = account.get("doctor_reports", {}).get(report_uuid)
    if not report:
        h.send_json(404, {"error": "no such report"})
    return report


def doctor_report(h, report_uuid):
    report = own_doctor_report(h, report_uuid)
    if report:
        h.send_json(200, {k: report[k] for k in ("uuid", "status", "createdDate")})


def doctor_report_pdf(h, report_uuid):
    report = own_doctor_report(h, report_uuid)
    if report:
        h.send(200, report["pdf"], "application/pdf")
# Aggregation (the charts): the account's measurements of one or two series, put into day, week (from
# Monday) or month buckets in the caller's time zone, oldest first. Amounts (distance, duration, energy,
# steps, fluids) add up over a bucket; levels (weight, waist, blood pressure, blood sugar, mood, ...) give
# the bucket's mean. One entry per series, sub-type and unit, so systolic and diastolic stay apart.
SUMMED_SERIES = {40, 41, 42, 43, 89}
AGGREGATION_PERIODS = {"daily": "day", "day": "day", "weekly": "week", "week": "week",
                       "monthly": "month", "month": "month"}


def bucket_of(day, period):
    """The first and the last day of the bucket that holds day."""
    if period == "day":
        return day, day
    if period == "week":
        start = day - datetime.timedelta(days=day.weekday())
        return start, start + datetime.timedelta(days=6)
    start = day.replace(day=1)
    following = (start + datetime.timedelta(days=32)).replace(day=1)
    return start, following - datetime.timedelta(days=1)


def aggregated_measurements(h, series_ids, aggregation):
    account = h.bearer_account("patient")
    if not account:
        return
    period = AGGREGATION_PERIODS.get(aggregation.lower())
    if period is None:
        raise BadRequest("aggregation is one of " + ", ".join(sorted(AGGREGATION_PERIODS)))
    try:
        zone = zoneinfo.ZoneInfo(h.query.get("timeZone") or "UTC")
    except (zoneinfo.ZoneInfoNotFoundError, ValueError):
        raise BadRequest("timeZone is an IANA time zone id")
    wanted = {int(s) for s in series_ids.split(",") if s}
    groups = {}
    for m in account.get("measurements", {}).values():
        if m["typeId"] not in wanted:
            continue
        try:
            value = float(m["value"])
        except ValueError:
            continue
        at = datetime.datetime.fromisoformat(str(m["referenceDate"]).replace("Z", "+00:00"))
        day = (at.astimezone(zone) if at.tzinfo else at).date()
        key = (bucket_of(day, period), m["typeId"], m["subTypeId"], m["unit"])
        groups.setdefault(key, []).append(value)
    buckets = {}
    for (bucket, series_id, sub_type, unit), values in sorted(groups.items(), key=lambda g: g[0]):
        total = sum(values) if series_id in SUMMED_SERIES else sum(values) / len(values)
        buckets.setdefault(bucket, []).append(
            {"seriesId": series_id, "unit": unit, "value": f"{round(total, 2):g}"})
    h.send_json(200, [{"bucketStartDate": start.isoformat(), "bucketEndDate": end.isoformat(),
                       "measurements": measurements} for (start, end), measurements in sorted(buckets.items())])


def tracked_goals(h):
    """The account's tracked goals (goalId, initialValue, value, type, priority), as seeded."""
    account = h.bearer_account("patient")
    if account:
        h.send_json(200, account.get("tracked_goals", []))


# ---- seed calls for tests and runs (what the app itself never sends) ----

def seed_account(h):
    """Creates an account: {email, password, mobilePhoneNumber, dateOfBirth (yyyy-mm-dd), firstName,
    lastName, tenantId, roles (default ["patient"])}. Answers {uuid, userId}."""
    body = h.json_body()
    if not isinstance(body, dict) or not body.get("email") and not body.get("mobilePhoneNumber"):
        raise BadRequest("an account needs an email or a mobilePhoneNumber")
    phone = (body.get("mobilePhoneNumber") or "").replace(" ", "") or None
    if (body.get("email") and h.state.find_account(email=body["email"])) or (phone and h.state.find_account(phone=phone)):
        return h.send_json(409, {"error": "account exists"})
    if body.get("dateOfBirth"):
        try:
            datetime.date.fromisoformat(body["dateOfBirth"])
        except ValueError:
            raise BadRequest("dateOfBirth is yyyy-mm-dd")
    account = {"uuid": str(uuid.uuid4()), "userId": h.state.next_user_id, "email": body.get("email"),
               "password": body.get("password") or "", "mobilePhoneNumber": phone,
               "dateOfBirth": body.get("dateOfBirth"), "firstName": body.get("firstName"),
               "lastName": body.get("lastName"), "tenantId": body.get("tenantId"),
               "roles": body.get("roles", ["patient"]), "features": {}, "devices": {}, "patientActions": []}
    h.state.next_user_id += 1
    h.state.accounts[account["uuid"]] = account
    h.send_json(201, {"uuid": account["uuid"], "userId": account["userId"]})


def seed_features(h, account_uuid):
    """Sets fields of an account's features configuration (the wire names of FeaturesResponse)."""
    account = h.state.accounts.get(account_uuid)
    body = h.json_body()
    if not account:
        return h.send_json(404, {"error": "no such account"})
    if not isinstance(body, dict) or any(k in body for k in LICENCE_FIELDS):
        raise BadRequest("a JSON object without " + ", ".join(LICENCE_FIELDS) + " (the licence server's)")
    account["features"].update(body)
    h.send_json(200, account["features"])


def account_devices(h, account_uuid):
    account = h.state.accounts.get(account_uuid)
    if not account:
        return h.send_json(404, {"error": "no such account"})
    h.send_json(200, list(account["devices"].values()))


def seed_patient_actions(h, account_uuid):
    """Sets an account's open actions: {"items": [{"action_type": ..., "action_metadata": {...}}, ...]}."""
    account = h.state.accounts.get(account_uuid)
    body = h.json_body()
    if not account:
        return h.send_json(404, {"error": "no such account"})
    items = body.get("items") if isinstance(body, dict) else None
    if not isinstance(items, list) or any(not isinstance(i, dict) or "action_type" not in i for i in items):
        raise BadRequest('{"items": [{"action_type": ..., "action_metadata": {...}}, ...]}')
    account["patientActions"] = items
    h.send_json(200, {"items": items})


def seed_patient_hints(h, account_uuid):
    """Sets an account's hints not yet reviewed, in the form the app is served them."""
    account = h.state.accounts.get(account_uuid)
    body = h.json_body()
    if not account:
        return h.send_json(404, {"error": "no such account"})
    if not isinstance(body, list) or any(not isinstance(i, dict) or i.get("kind") not in HINT_FIELDS for i in body):
        raise BadRequest('[{"kind": ..., "hint": {...}}, ...]')
    account["patientHints"] = {i["kind"]: list((i.get("hint") or {}).get(HINT_FIELDS[i["kind"]][0]) or []) for i in body}
    h.send_json(200, hints_json(account))


def seed_in_app_message(h, account_uuid):
    """Sends an account a message: {"type", "header": {"text"}, "body": {"text"}, "image": {"url"},
    "primary_action": {"link", "text", "type"}} (InAppMessagesResponse's content). Answers it with its id."""
    account = h.state.accounts.get(account_uuid)
    body = h.json_body()
    if not account:
        return h.send_json(404, {"error": "no such account"})
    if not isinstance(body, dict):
        raise BadRequest('{"type": ..., "header": {"text": ...}, "body": {"text": ...}, "primary_action": {...}}')
    messages = account.setdefault("inAppMessages", [])
    message = {"id": str(uuid.uuid4()), "content": body, "created_at": now_iso(), "dismissed": False}
    messages.append(message)
    h.send_json(201, message)


def account_in_app_messages(h, account_uuid):
    """An account's messages, each with whether the app dismissed it."""
    account = h.state.accounts.get(account_uuid)
    if not account:
        return h.send_json(404, {"error": "no such account"})
    h.send_json(200, account.get("inAppMessages", []))

def sent_sms(h):
    to = h.query.get("to", "").replace(" ", "")
    h.send_json(200, [m for m in h.state.sms if not to or m["to"] == to])


def seed_tracked_goals(h, account_uuid):
    """The goals the backend tracks for an account (set on the coach's side, never by the app)."""
    account = h.state.accounts.get(account_uuid)
    if account is None:
        return h.send_json(404, {"error": "no such account"})
    goals = h.json_body()
    if not isinstance(goals, list) or any(not isinstance(g, dict) or not isinstance(g.get("goalId"), int)
                                          or not isinstance(g.get("priority"), str) for g in goals):
        raise BadRequest("a list of {goalId, initialValue, value, type, priority}")
    account["tracked_goals"] = goals
    h.send_json(200, goals)


def seed_feature_toggles(h):
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("enabled"), list):
        raise BadRequest('{"enabled": [{"name": ...}, ...]}')
    h.state.feature_toggles = [t["name"] for t in body["enabled"]]
    h.send_json(200, body)


def seed_ui_property(h, key):
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("property"), str):
        raise BadRequest('{"property": "..."}')
    h.state.ui_properties[key] = body["property"]
    h.send_json(200, {"key": key, "property": body["property"]})


def seed_terms(h, tenant_id, language):
    """The terms of a tenant in a language: version, url, title and body as the caller sends them."""
    body = h.json_body()
    if not isinstance(body, dict) or any(not isinstance(body.get(k), str) for k in ("version", "url", "title", "body")):
        raise BadRequest('{"version", "url", "title", "body"} as strings')
    terms = dict({k: body[k] for k in ("version", "url", "title", "body")}, id=h.state.next_terms_id)
    h.state.next_terms_id += 1
    h.state.terms[(tenant_id, language)] = terms
    h.send_json(200, terms)


def account_diet_requirements(h, account_uuid):
    account = h.state.accounts.get(account_uuid)
    if not account:
        return h.send_json(404, {"error": "no such account"})
    h.send_json(200, account.get("dietRequirements", []))


def accepted_terms(h, account_uuid):
    account = h.state.accounts.get(account_uuid)
    if not account:
        return h.send_json(404, {"error": "no such account"})
    h.send_json(200, account.get("acceptedTerms", []))


def seed_digas(h):
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("digas"), list):
        raise BadRequest('{"digas": [...]}')
    h.state.digas = body["digas"]
    h.send_json(200, body)


def seed_redeemed_code(h):
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("code"), str):
        raise BadRequest('{"code": "..."}')
    h.state.redeemed_codes.add(body["code"])
    h.send_json(200, body)


def seed_chat(h):
    """Creates a chat: {title, subtitle, participants: [{userId, type (e.g. PATIENT, COACH)}]}, each an account."""
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("participants"), list) or not body["participants"]:
        raise BadRequest('{"title", "subtitle", "participants": [{"userId", "type"}, ...]}')
    by_id = {a["userId"]: a for a in h.state.accounts.values()}
    participants = []
    for p in body["participants"]:
        account = by_id.get(p.get("userId")) if isinstance(p, dict) else None
        if not account:
            raise BadRequest("every participant is an account's userId")
        name = " ".join(n for n in (account.get("firstName"), account.get("lastName")) if n) or None
        participants.append({"userId": account["userId"], "name": name, "type": p.get("type")})
    chat = {"id": h.state.next_chat_id, "title": body.get("title"), "subtitle": body.get("subtitle"),
            "participants": participants, "messages": []}
    h.state.next_chat_id += 1
    h.state.chats[chat["id"]] = chat
    h.send_json(201, chat_json(chat))


def seed_chat_message(h, chat_id):
    """A message from another participant (the coach's side, which the app never sends): {fromUserId, text}."""
    chat = h.state.chats.get(int(chat_id))
    body = h.json_body()
    if not chat:
        return h.send_json(404, {"error": "no such chat"})
    if not isinstance(body, dict) or body.get("fromUserId") not in (p["userId"] for p in chat["participants"]):
        raise BadRequest('{"fromUserId": a participant, "text": "..."}')
    account = next(a for a in h.state.accounts.values() if a["userId"] == body["fromUserId"])
    h.send_json(201, message_json(add_message(h, chat, account, body.get("text"))))


def seed_coach_profile(h, user_id):
    """Sets the profile texts of a coach: portraitURL, textLine1..3, nameInProfile, nameInChat."""
    body = h.json_body()
    allowed = ("portraitURL", "textLine1", "textLine2", "textLine3", "nameInProfile", "nameInChat")
    if not isinstance(body, dict) or any(k not in allowed for k in body):
        raise BadRequest("a JSON object of " + ", ".join(allowed))
    h.state.coach_profiles.setdefault(int(user_id), {}).update(body)
    h.send_json(200, h.state.coach_profiles[int(user_id)])
def seed_appointments(h, account_uuid):
    """Sets an account's appointments: a list of AppointmentResponse objects (startDateTime with its
    offset, eventType, durationMinutes, and the optional coach, location and link fields)."""
    account = h.state.accounts.get(account_uuid)
    if not account:
        return h.send_json(404, {"error": "no such account"})
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(a, dict) or any(k not in a for k in APPOINTMENT_FIELDS)
                                         for a in body):
        raise BadRequest("a list of appointments with " + ", ".join(APPOINTMENT_FIELDS))
    account["appointments"] = body
    h.send_json(200, body)


def account_records(h, account_uuid, kind):
    """What an account sent of one kind: data-subject-requests, deletion-requests, feedback, the
    onboarding answers (onboarding-info, onboarding-diga) or its personalised meal plan requests."""
    account = h.state.accounts.get(account_uuid)
    if not account:
        return h.send_json(404, {"error": "no such account"})
    key = {"data-subject-requests": "data_subject_requests", "deletion-requests": "deletion_requests",
           "feedback": "feedback", "onboarding-info": "onboarding_info",
           "onboarding-diga": "onboarding_diga",
           "personalized-meal-plan-requests": "personalized_meal_plan_requests"}[kind]
    h.send_json(200, account.get(key, []))


# ---- content engine: recipes ----
# The recipe catalogue is the content engine's, the same for every patient: a test or run seeds it under
# /stand-in/recipes. Searches are computed from it: the search term matches the title (case-insensitive;
# an empty or missing term matches every recipe), a filter keeps the recipes carrying each of its
# categories; pages of "limit" recipes go on with the "next" cursor, which carries the search (a request
# with a cursor goes on with the cursor's search) and is null on the last page.

RECIPE_FIELDS = ("slug", "title", "banner_url", "view_url")
RECIPE_REQUEST_TYPES = ("ALL", "SHOWCASE")


def find_recipes_page(h, request):
    if not isinstance(request, dict):
        raise BadRequest("a recipes request is a JSON object")
    if request.get("type", "ALL") not in RECIPE_REQUEST_TYPES:
        raise BadRequest("type is one of " + ", ".join(RECIPE_REQUEST_TYPES))
    limit = request.get("limit", 10)
    if not isinstance(limit, int) or limit < 1:
        raise BadRequest("limit is a positive number")
    parameter = request.get("search_parameter") or {}
    search = {"term": (parameter.get("search_term") or "").strip().lower(),
              "categories": (parameter.get("filters") or {}).get("categories") or [], "offset": 0}
    if request.get("cursor"):
        # The cursor carries its search: a page asked for with it goes on with that search.
        try:
            search = json.loads(b64url_decode(request["cursor"]))
        except ValueError:
            raise BadRequest("unknown cursor")
    found = [r for r in h.state.recipes if search["term"] in r["title"].lower()
             and all(c in (r.get("categories") or []) for c in search["categories"])]
    following = search["offset"] + limit
    cursor = b64url(json.dumps(dict(search, offset=following)).encode()) if following < len(found) else None
    return {"next": cursor, "recipes": found[search["offset"]:following]}


def find_recipes(h):
    if h.bearer_account("patient"):
        h.send_json(200, find_recipes_page(h, h.json_body()))


def find_categorized_recipes(h):
    if not h.bearer_account("patient"):
        return
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("requests"), list):
        raise BadRequest("a JSON object with a list of requests")
    responses = []
    for request in body["requests"]:
        request_id = request.get("id") if isinstance(request, dict) else None
        try:
            responses.append({"request_id": request_id, "status": 200, "description": None,
                              "response": find_recipes_page(h, request)})
        except BadRequest as e:
            responses.append({"request_id": request_id, "status": 400, "description": str(e), "response": None})
    h.send_json(200, {"responses": responses})


def get_recipe(h, slug):
    if not h.bearer_account("patient"):
        return
    recipe = next((r for r in h.state.recipes if r["slug"] == slug), None)
    if recipe is None:
        return h.send_json(404, {"error": "no such recipe"})
    h.send_json(200, recipe)


def seed_recipes(h):
    """Adds recipes to the catalogue: a list of RecipeResponse objects (slug, title, banner_url, view_url,
    categories); a recipe with a known slug replaces the stored one."""
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(r, dict) or any(not isinstance(r.get(k), str)
                                                                        for k in RECIPE_FIELDS) for r in body):
        raise BadRequest("a list of recipes with " + ", ".join(RECIPE_FIELDS))
    for recipe in body:
        h.state.recipes = [r for r in h.state.recipes if r["slug"] != recipe["slug"]] + [recipe]
    h.send_json(200, h.state.recipes)


def page_limit(h):
    """The page size the app asks for (limit; 10 when it asks none)."""
    try:
        limit = int(h.query.get("limit", "10"))
    except ValueError:
        raise BadRequest("limit is a number")
    if limit < 1:
        raise BadRequest("limit is a positive number")
    return limit


def cursor_page(items, cursor, limit):
    """The page of items from the cursor (an offset; none: the start) and the next page's cursor."""
    try:
        start = int(cursor) if cursor else 0
    except ValueError:
        raise BadRequest("unknown cursor")
    following = start + limit
    return items[start:following], (str(following) if following < len(items) else None)


# ---- content engine: meal plans ----
# Seeded under /stand-in/meal-plans (a plan's items name recipes of the catalogue by slug). The list is
# read in pages; a plan's details carry its items and the catalogue's recipes they name.

MEAL_PLAN_FIELDS = ("id", "title", "duration_days", "banner_url")
MEAL_PLAN_CATEGORIES = ("breakfast", "lunch", "dinner", "snack")


def meal_plans(h):
    if not h.bearer_account("patient"):
        return
    limit = page_limit(h)
    page, following = cursor_page(h.state.meal_plans, h.query.get("cursor"), limit)
    h.send_json(200, {"next": following,
                      "meal_plans": [{k: plan[k] for k in MEAL_PLAN_FIELDS} for plan in page]})


def meal_plan(h, plan_id):
    if not h.bearer_account("patient"):
        return
    plan = next((p for p in h.state.meal_plans if p["id"] == int(plan_id)), None)
    if plan is None:
        return h.send_json(404, {"error": "no such meal plan"})
    slugs = {item["recipe_slug"] for item in plan["meal_plan_items"]}
    h.send_json(200, dict(plan, recipes=[r for r in h.state.recipes if r["slug"] in slugs]))


def seed_meal_plans(h):
    """Adds meal plans: a list of {id, title, duration_days, banner_url, meal_plan_items: [{recipe_slug,
    meal_plan_categories, day}]}; a plan with a known id replaces the stored one."""
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(p, dict) or any(k not in p for k in MEAL_PLAN_FIELDS)
                                         or not isinstance(p["id"], int) for p in body):
        raise BadRequest("a list of meal plans with " + ", ".join(MEAL_PLAN_FIELDS) + " (a numeric id)")
    for plan in body:
        items = plan.setdefault("meal_plan_items", [])
        if any(not isinstance(i.get("recipe_slug"), str) or not isinstance(i.get("day"), int)
               or any(c not in MEAL_PLAN_CATEGORIES for c in i.get("meal_plan_categories") or []) for i in items):
            raise BadRequest("an item has a recipe_slug, a day and meal_plan_categories of "
                             + ", ".join(MEAL_PLAN_CATEGORIES))
        h.state.meal_plans = [p for p in h.state.meal_plans if p["id"] != plan["id"]] + [plan]
    h.send_json(200, h.state.meal_plans)


# ---- content engine: personalised meal plans ----
# The patient's own plans, made on request from the catalogue's recipes (this stand-in generates nothing
# cleverer): a week from today, each day a breakfast, a lunch and a dinner of the catalogue (recipes by
# their category, taken in turn day by day). A request with "override" false while a plan is valid today
# is refused (409); with "override" true the new plan takes the current one's place from today (the old one
# then ends yesterday). The list is newest first, read in pages, with the recipes its plans name.

PLAN_MEALS = ("breakfast", "lunch", "dinner")
PLAN_DAYS = 7


def plan_page_body(h, plans):
    slugs = {item["recipe_slug"] for plan in plans for item in plan["meal_plan_items"]}
    return {"meal_plans": plans, "recipes": [r for r in h.state.recipes if r["slug"] in slugs]}


def personalized_meal_plans(h):
    account = h.bearer_account("patient")
    if not account:
        return
    limit = page_limit(h)
    page, following = cursor_page(account.get("personalized_meal_plans", []), h.query.get("cursor"), limit)
    h.send_json(200, dict(plan_page_body(h, page), next=following))


def request_personalized_meal_plan(h):
    account = h.bearer_account("patient")
    if not account:
        return
    body = h.json_body()
    if not isinstance(body, dict) or not isinstance(body.get("override"), bool):
        raise BadRequest('a request is {"override": true|false}')
    account.setdefault("personalized_meal_plan_requests", []).append(body)
    plans = account.setdefault("personalized_meal_plans", [])
    today = datetime.date.today()
    current = [p for p in plans if p["valid_from"] <= today.isoformat() <= p["valid_to"]]
    if current and not body["override"]:
        return h.send_json(409, {"error": "a plan is valid today"})
    by_meal = {meal: [r for r in h.state.recipes if meal in (r.get("categories") or [])]
               for meal in PLAN_MEALS}
    if not any(by_meal.values()):
        return h.send_json(422, {"error": "no recipes to plan with"})
    turn = len(plans)  # a new plan goes on in the catalogue where the last one left off
    items = [{"day": (today + datetime.timedelta(days=d)).isoformat(),
              "recipe_slug": recipes[(turn * PLAN_DAYS + d) % len(recipes)]["slug"]}
             for d in range(PLAN_DAYS) for meal, recipes in by_meal.items() if recipes]
    for plan in current:
        plan["valid_to"] = (today - datetime.timedelta(days=1)).isoformat()
    plan = {"id": max((p["id"] for p in plans), default=0) + 1, "meal_plan_items": items,
            "valid_from": today.isoformat(), "valid_to": (today + datetime.timedelta(days=PLAN_DAYS - 1)).isoformat()}
    plans.insert(0, plan)
    h.send_json(201, dict(plan_page_body(h, [plan]), next=None))


# ---- content engine: courses and articles ----
# Seeded under /stand-in/courses and /stand-in/articles. A course's progress is the account's own:
# seeded per account (PUT /stand-in/accounts/<uuid>/course-progress/<course id>: the lessons read);
# a chapter's progress is the share of its lessons read, its next lesson the first unread one, and a
# chapter stays locked until the chapter before it is read through.

COURSE_FIELDS = ("cms_entry_id", "title", "chapters")


def course_for(account, course):
    read = set(account.get("course_progress", {}).get(course["cms_entry_id"], []))
    chapters = []
    previous_done = True
    for chapter in course["chapters"]:
        lessons = chapter.get("lessons", [])
        done = [l for l in lessons if l["cms_entry_id"] in read]
        unread = [l["cms_entry_id"] for l in lessons if l["cms_entry_id"] not in read]
        chapters.append({"cms_entry_id": chapter["cms_entry_id"], "title": chapter["title"],
                         "image": chapter.get("image"), "locked": not previous_done,
                         "progress": len(done) / len(lessons) if lessons else 1.0,
                         "next_lesson_cms_entry_id": unread[0] if unread else None, "lessons": lessons})
        previous_done = not unread
    all_lessons = [l for c in course["chapters"] for l in c.get("lessons", [])]
    progress = sum(1 for l in all_lessons if l["cms_entry_id"] in read) / len(all_lessons) if all_lessons else 0.0
    return {"cms_entry_id": course["cms_entry_id"], "title": course["title"], "image": course.get("image"),
            "progress": progress, "view_url": course.get("view_url"), "chapters": chapters}


def course(h, course_id):
    account = h.bearer_account("patient")
    if not account:
        return
    if course_id not in h.state.courses:
        return h.send_json(404, {"error": "no such course"})
    h.send_json(200, course_for(account, h.state.courses[course_id]))


def courses(h):
    """The account's courses: every seeded course, with the account's progress, ten a page."""
    account = h.bearer_account("patient")
    if not account:
        return
    found = [course_for(account, c) for c in h.state.courses.values()]
    page, following = cursor_page(found, h.query.get("cursor"), 10)
    h.send_json(200, {"next": following, "courses": page})


def articles(h):
    if not h.bearer_account("patient"):
        return
    feed = h.query.get("feed", "all")
    found = [{k: v for k, v in a.items() if k != "feeds"} for a in h.state.articles
             if feed == "all" or feed in a.get("feeds", [])]
    page, following = cursor_page(found, h.query.get("cursor"), 10)
    h.send_json(200, {"next": following, "items": page})


def seed_courses(h):
    """Adds courses: a list of CourseResponse-shaped objects (cms_entry_id, title, image, view_url,
    chapters of cms_entry_id, title, image, lessons of cms_entry_id and view_url)."""
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(c, dict) or any(k not in c for k in COURSE_FIELDS)
                                         for c in body):
        raise BadRequest("a list of courses with " + ", ".join(COURSE_FIELDS))
    for c in body:
        h.state.courses[c["cms_entry_id"]] = c
    h.send_json(200, list(h.state.courses.values()))


def seed_course_progress(h, account_uuid, course_id):
    """Sets the lessons of a course an account has read: a list of lesson ids."""
    account = h.state.accounts.get(account_uuid)
    if not account:
        return h.send_json(404, {"error": "no such account"})
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(l, str) for l in body):
        raise BadRequest("a list of lesson ids")
    account.setdefault("course_progress", {})[course_id] = body
    h.send_json(200, body)


def seed_articles(h):
    """Adds articles: a list of ArticleResponse objects (id, title, banner_url, view_url, locale, ...)
    with "feeds", the feeds besides "all" that list them (e.g. "current")."""
    body = h.json_body()
    if not isinstance(body, list) or any(not isinstance(a, dict) or any(k not in a for k in ("id", "title", "banner_url", "view_url"))
                                         for a in body):
        raise BadRequest("a list of articles with id, title, banner_url, view_url")
    for article in body:
        h.state.articles = [a for a in h.state.articles if a["id"] != article["id"]] + [article]
    h.send_json(200, h.state.articles)


API = "/rest/mobile-api"
ROUTES = [
    ("GET", REALM + "/protocol/openid-connect/auth", authorize),
    ("POST", REALM + "/login-actions/authenticate", login_action),
    ("POST", REALM + "/protocol/openid-connect/token", token),
    ("POST", REALM + "/protocol/openid-connect/logout", logout),
    ("GET", API + "/v5/features-configuration.json", features_configuration),
    ("PUT", API + "/v5/diet-requirements.json", diet_requirements),
    ("GET", "/feature-toggle/feature-toggles", feature_toggles),
    ("GET", API + "/v5/mobile-ui-properties/(?P<key>[^/]+)", mobile_ui_property),
    ("POST", API + "/v5/devices.json", register_device),
    ("GET", "/digasignup/digas", digas),
    ("GET", "/digasignup/verification-code/verification-code.json", verification_codes),
    ("POST", "/digasignup/verification-code/verification-code.json", submit_verification_code),
    ("POST", r"/digasignup/email-verification/session\.json", create_signup_session),
    ("GET", r"/digasignup/email-verification/session\.json/(?P<session_id>[^/]+)", signup_session_status),
    ("GET", "/digasignup/email-verification/verify/(?P<token>[^/]+)", verify_signup_email),
    ("GET", "/stand-in/mails", sent_mails),
    ("POST", "/stand-in/accounts", seed_account),
    ("PUT", "/stand-in/accounts/(?P<account_uuid>[^/]+)/features-configuration", seed_features),
    ("GET", "/stand-in/accounts/(?P<account_uuid>[^/]+)/devices", account_devices),
    ("PUT", "/stand-in/accounts/(?P<account_uuid>[^/]+)/patient-actions", seed_patient_actions),
    ("PUT", "/stand-in/accounts/(?P<account_uuid>[^/]+)/patient-hints", seed_patient_hints),
    ("GET", "/stand-in/sms", sent_sms),
    ("PUT", "/stand-in/feature-toggles", seed_feature_toggles),
    ("PUT", "/stand-in/mobile-ui-properties/(?P<key>[^/]+)", seed_ui_property),
    ("PUT", "/stand-in/digas", seed_digas),
    ("POST", "/stand-in/redeemed-access-codes", seed_redeemed_code),
    ("GET", API + r"/v1/terms-and-conditions\.json", terms_and_conditions),
    ("POST", API + r"/v1/terms-and-conditions/acceptances\.json", accept_terms),
    ("POST", API + r"/v1/user-attributes\.json", user_attributes),
    ("PUT", r"/stand-in/terms/(?P<tenant_id>\d+)/(?P<language>[a-z]+)", seed_terms),
    ("GET", "/stand-in/accounts/(?P<account_uuid>[^/]+)/accepted-terms", accepted_terms),
    ("GET", "/stand-in/accounts/(?P<account_uuid>[^/]+)/diet-requirements", account_diet_requirements),
    ("POST", API + r"/v5/measurements/measurements\.json/_bulk", create_measurements),
    ("POST", API + r"/v4/measurements/measurements\.json/(?P<measurement_id>\d+)", update_measurement),
    ("DELETE", API + r"/v4/measurements/measurements\.json/(?P<measurement_id>\d+)", delete_measurement),
    ("GET", API + r"/v5/measurements/measurements\.json", measurements_by_dates),
    ("GET", API + r"/v4/measurements/series\.json/(?P<series_id>\d+)/measurements\.json", measurements_by_series),
    ("POST", API + r"/v5/measurements/meal-logs\.json", create_meal_log),
    ("PUT", API + r"/v5/measurements/meal-logs\.json/(?P<meal_log_id>\d+)", update_meal_log),
    ("DELETE", API + r"/v5/measurements/meal-logs\.json/(?P<meal_log_id>\d+)", delete_meal_log),
    ("GET", API + r"/v6/measurements/meal-logs\.json", meal_logs),
    ("GET", "/diet-suggestions/daily-feedbacks", daily_feedbacks),
    ("POST", "/diet-suggestions/food-image-analyses", food_image_analysis),
    ("GET", "/stand-in/accounts/(?P<account_uuid>[^/]+)/food-images", food_images),
    ("GET", API + "/v6/patient-actions", patient_actions),
    ("GET", API + "/v1/patient-hints", patient_hints),
    ("POST", API + "/v1/patient-hints/reviewed", patient_hints_reviewed),
    ("GET", API + "/v5/in-app-messages", in_app_messages),
    ("POST", API + "/v5/in-app-messages/(?P<message_id>[^/]+)/dismiss", dismiss_in_app_message),
    ("POST", "/stand-in/accounts/(?P<account_uuid>[^/]+)/in-app-messages", seed_in_app_message),
    ("GET", "/stand-in/accounts/(?P<account_uuid>[^/]+)/in-app-messages", account_in_app_messages),
    ("GET", API + r"/v5/chats\.json/(?P<chat_id>\d+)/messages\.json", chat_messages),
    ("POST", API + r"/v5/chats\.json/(?P<chat_id>\d+)/messages\.json", send_chat_message),
    ("DELETE", API + r"/v1/message\.json/(?P<message_id>\d+)", delete_chat_message),
    ("POST", API + r"/v5/messages\.json/(?P<message_id>\d+)/reactions", lambda h, message_id: react_to_message(h, message_id, True)),
    ("DELETE", API + r"/v5/messages\.json/(?P<message_id>\d+)/reactions", lambda h, message_id: react_to_message(h, message_id, False)),
    ("GET", API + r"/v1/image/(?P<image_id>[0-9a-f]+)\.jpg", chat_image),
    ("GET", API + r"/v1/coach-profile\.json", coach_profile),
    ("POST", API + r"/v5/profile-image", upload_profile_image),
    ("GET", API + r"/v5/profile-image/(?P<user_id>\d+)\.jpg", profile_image),
    ("GET", API + r"/v5/chats\.json/(?P<chat_id>\d+)/notification-settings\.json", notification_settings),
    ("PUT", API + r"/v5/chats\.json/(?P<chat_id>\d+)/notification-settings\.json", update_notification_settings),
    ("POST", "/stand-in/chats", seed_chat),
    ("POST", "/stand-in/chats/(?P<chat_id>\d+)/messages", seed_chat_message),
    ("PUT", "/stand-in/coach-profiles/(?P<user_id>\d+)", seed_coach_profile),
    ("GET", API + r"/v5/tasks\.json", get_tasks),
    ("POST", API + r"/v5/tasks\.json", create_task),
    ("PUT", API + r"/v5/tasks\.json/(?P<schedule_id>\d+)", update_task),
    ("DELETE", API + r"/v5/tasks\.json/(?P<schedule_id>\d+)", delete_task),
    ("POST", API + r"/v5/tasks\.json/(?P<schedule_id>\d+)/task-completions\.json", complete_task),
    ("PATCH", API + r"/v5/tasks\.json/(?P<schedule_id>\d+)/_reviewed", mark_task_reviewed),
    ("GET", API + r"/v5/task\.json/task-reminders\.json", all_task_reminders),
    ("GET", API + r"/v5/task\.json/(?P<schedule_id>\d+)/task-reminders\.json", get_task_reminders),
    ("POST", API + r"/v5/task\.json/(?P<schedule_id>\d+)/task-reminders\.json", update_task_reminders),
    ("PUT", "/stand-in/accounts/(?P<account_uuid>[^/]+)/tasks/(?P<schedule_id>\d+)", seed_task_period),
    ("GET", API + r"/v5/patient-appointments\.json", patient_appointments),
    ("POST", "/data-controller/data-subject-requests", data_subject_request),
    ("POST", API + "/v5/deletion-requests", create_deletion_request),
    ("POST", API + r"/v5/feedback\.json", post_feedback),
    ("POST", API + r"/v5/onboarding-info\.json", onboarding_info),
    ("POST", API + r"/v5/onboarding-diga\.json", onboarding_diga),
    ("POST", API + r"/v5/doctor-reports\.json", create_doctor_report),
    ("GET", API + r"/v5/doctor-reports\.json/(?P<report_uuid>[^/]+)", doctor_report),
    ("GET", API + r"/v5/doctor-reports\.json/(?P<report_uuid>[^/]+)/report\.pdf", doctor_report_pdf),
    ("PUT", "/stand-in/accounts/(?P<account_uuid>[^/]+)/appointments", seed_appointments),
    ("GET", "/stand-in/accounts/(?P<account_uuid>[^/]+)/(?P<kind>data-subject-requests|deletion-requests|feedback|onboarding-info|onboarding-diga|personalized-meal-plan-requests)",
     account_records),
    ("GET", API + r"/v4/measurements/series\.json/(?P<series_ids>\d+(?:,\d*)?)/measurements\.json/aggregation/"
            r"(?P<aggregation>\w+)", aggregated_measurements),
    ("GET", API + r"/v5/tracked-goals\.json", tracked_goals),
    ("PUT", "/stand-in/accounts/(?P<account_uuid>[^/]+)/tracked-goals", seed_tracked_goals),
    ("POST", "/content-engine/users/self/recipes", find_recipes),
    ("POST", "/content-engine/users/self/recipes/_find", find_categorized_recipes),
    ("GET", "/content-engine/users/self/recipes/(?P<slug>[^/]+)", get_recipe),
    ("POST", "/stand-in/recipes", seed_recipes),
    ("GET", "/content-engine/users/self/meal-plans", meal_plans),
    ("GET", r"/content-engine/users/self/meal-plans/(?P<plan_id>\d+)", meal_plan),
    ("POST", "/stand-in/meal-plans", seed_meal_plans),
    ("GET", "/content-engine/users/self/personalized-meal-plans", personalized_meal_plans),
    ("POST", "/content-engine/users/self/personalized-meal-plans", request_personalized_meal_plan),
    ("GET", "/content-engine/users/self/courses", courses),
    ("GET", "/content-engine/users/self/courses/(?P<course_id>[^/]+)", course),
    ("GET", "/content-engine/users/self/articles", articles),
    ("POST", "/stand-in/courses", seed_courses),
    ("PUT", "/stand-in/accounts/(?P<account_uuid>[^/]+)/course-progress/(?P<course_id>[^/]+)", seed_course_progress),
    ("POST", "/stand-in/articles", seed_articles),
]


def main():
    parser = argparse.ArgumentParser(description="Backend and sign-on stand-in for the app (stubs/backend).")
    parser.add_argument("--port", type=int, default=8199)
    parser.add_argument("--bind", default="127.0.0.1", help="address to listen on (default 127.0.0.1)")
    parser.add_argument("--access-token-lifetime", type=int, default=300, metavar="SECONDS")
    parser.add_argument("--refresh-token-lifetime", type=int, default=1800, metavar="SECONDS")
    args = parser.parse_args()
    Handler.state = State(args.access_token_lifetime, args.refresh_token_lifetime)
    server = ThreadingHTTPServer((args.bind, args.port), Handler)
    server.daemon_threads = True
    print(f"backend stand-in listening on http://{args.bind}:{args.port}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
