// A stand-in for the app's backend (not the real server): the in-memory store and the rules of
// each endpoint that NetworkManager calls. BackendStandIn serves it over HTTP.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Users, cases, images, messages and notifications live here until the process ends. Reference
 * lists (care sites, symptoms, lesions, diagnoses, treatments, tests, about, contact) come from
 * the data file. JSON keys are those of the app's data models: the entity classes below name
 * their fields after them, and Gson writes the field names as they are.
 */
class Store {

    static final String SESSION_EXPIRED = "Your session has ended because you logged in on another device or logged out. Please log in again.";

    private final Gson gson = new Gson();
    private final JsonObject reference;
    private final String uploadsUrl;
    private final List<User> users = new ArrayList<>();
    private final List<Case> cases = new ArrayList<>();
    /** Uploaded files by stored name, served back at uploadsUrl + name. */
    final Map<String, byte[]> files = new HashMap<>();
    private int nextCaseId = 1;
    private int nextImageId = 1;

    Store(JsonObject reference, String uploadsUrl) {
        this.reference = reference;
        this.uploadsUrl = uploadsUrl;
    }

    static class User {
        String UID;
        Integer UserType;
        String FirstName, LastName, Email, Password, Credential;
        Integer OrganizationID;
        String MobileNumber, NpiDea, Location, StateLicenseNumber;
        Integer NotificationStatus = 1;
        List<Integer> CareSites = new ArrayList<>();
        transient String token;
        transient List<Notification> notifications = new ArrayList<>();
    }

    /** DropDownData's keys: a list entry, a care site or a case image. */
    static class Item {
        String ID, Name, UID, CaseDisplayID;
        Boolean ReportImage;

        Item(String id, String name) {
            ID = id;
            Name = name;
        }
    }

    /** CaseFinalDetails's keys. */
    static class Case {
        Integer ID;
        String CaseUID, CaseDisplayID, PatientName, FirstName, LastName, PatientID, PatientNumber, DOB, Gender;
        String ProfileImage = "", TypeOfVisit, FollowUpCaseId, FollowUpDisplayID = "", CareSite, CareSiteID, Duration;
        List<Item> DermatologySymptoms;
        String DermatologySymptomNote;
        List<Item> GeneralSymptoms;
        String GeneralSymptomNote, AdditionalComments;
        List<Item> imagesList = new ArrayList<>();
        String CaseClosedStatus = "0", CreatedAt, UpdatedAt;
        transient User owner, responder;
        transient Evaluation evaluation = new Evaluation();
        transient List<Message> messages = new ArrayList<>();
    }

    /** EvaluationDetails's keys; empty until a dermatologist responds. */
    static class Evaluation {
        List<Item> treatmentDetails = new ArrayList<>();
        String treatmentNote = "";
        List<Item> diagnosisDetails = new ArrayList<>();
        String diagnosisNote = "";
        List<Item> recommendedTests = new ArrayList<>();
        String additionalComments = "";
    }

    static class Message {
        String UID, FirstName, LastName, Message, CreatedAt;
    }

    static class Notification {
        String Title, Message, CreatedAt, CaseID;
    }

    /** A multipart form as the app sends it: text fields, and files under "fileToUpload". */
    static class Form {
        final Map<String, String> fields = new HashMap<>();
        final List<String> fileNames = new ArrayList<>();
        final List<byte[]> files = new ArrayList<>();

        String get(String name) {
            return fields.containsKey(name) ? fields.get(name) : "";
        }
    }

    // ------------------------------------------------------------------ replies

    static JsonObject reply(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private JsonObject reply(String message, String key, Object data) {
        JsonObject reply = reply(1, message);
        reply.add(key, data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return reply;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    // ------------------------------------------------------------------ users

    /** The user whose current token this is; null for a missing, old or logged-out token. */
    User userForToken(String token) {
        for (User user : users)
            if (user.token != null && user.token.equals(token)) return user;
        return null;
    }

    private User userByUid(String uid) {
        for (User user : users)
            if (user.UID.equals(uid)) return user;
        return null;
    }

    private User userByEmail(String email) {
        for (User user : users)
            if (user.Email.equalsIgnoreCase(email.trim())) return user;
        return null;
    }

    /** Copies a UserRegistrationRequest's fields onto the user. */
    private void fill(User user, JsonObject body) {
        user.UserType = body.get("UserType").getAsInt();
        user.FirstName = text(body, "FirstName");
        user.LastName = text(body, "LastName");
        user.Email = text(body, "Email").trim();
        user.Password = text(body, "Password");
        user.Credential = text(body, "Credential");
        user.OrganizationID = text(body, "Organization").matches("\\d+") ? Integer.valueOf(text(body, "Organization")) : 0;
        user.MobileNumber = text(body, "MobileNumber");
        user.NpiDea = text(body, "NpiDea");
        user.Location = text(body, "Location");
        user.StateLicenseNumber = text(body, "StateLicenseNumber");
        user.CareSites.clear();
        if (body.has("CareSite"))
            for (JsonElement id : body.getAsJsonArray("CareSite")) user.CareSites.add(id.getAsInt());
    }

    JsonObject register(JsonObject body) {
        if (text(body, "Email").isEmpty() || text(body, "Password").isEmpty())
            return reply(0, "Email and password are required");
        if (userByEmail(text(body, "Email")) != null) return reply(0, "This email is already registered");
        User user = new User();
        user.UID = UUID.randomUUID().toString();
        fill(user, body);
        users.add(user);
        return reply(1, "Registration successful, you can log in now");
    }

    JsonObject update(User user, JsonObject body) {
        User sameEmail = userByEmail(text(body, "Email"));
        if (sameEmail != null && sameEmail != user) return reply(0, "This email is already registered");
        String oldPassword = user.Password;
        fill(user, body);
        if (user.Password.isEmpty()) user.Password = oldPassword;
        return reply(1, "Profile updated successfully");
    }

    /** A new login gives a new token, so the user's older token stops being valid. */
    JsonObject login(JsonObject body) {
        User user = userByEmail(text(body, "Email"));
        if (user == null || !user.Password.equals(text(body, "Password")))
            return reply(0, "Invalid email or password");
        user.token = UUID.randomUUID().toString();
        JsonObject reply = reply("Login successful", "data", user);
        reply.addProperty("token", user.token);
        return reply;
    }

    JsonObject forgotPassword(JsonObject body) {
        User user = userByEmail(text(body, "Email"));
        if (user == null) return reply(0, "No account is registered with this email");
        return reply(1, "Instructions to reset your password have been sent to " + user.Email);
    }

    JsonObject changePassword(User user, JsonObject body) {
        if (text(body, "Password").isEmpty()) return reply(0, "Enter a new password");
        user.Password = text(body, "Password");
        return reply(1, "Password changed successfully");
    }

    JsonObject logout(JsonObject body) {
        User user = userByUid(text(body, "UID"));
        if (user == null) return reply(0, "Unknown user");
        user.token = null;
        return reply(1, "Logged out successfully");
    }

    JsonObject changeNotificationStatus(JsonObject body) {
        User user = userByUid(text(body, "UID"));
        if (user == null) return reply(0, "Unknown user");
        user.NotificationStatus = "1".equals(text(body, "NotificationStatus")) ? 1 : 0;
        return reply(1, user.NotificationStatus == 1 ? "Notifications turned on" : "Notifications turned off");
    }

    // ------------------------------------------------------------------ reference data

    /** The create-case lists; the case ids only for a signed-in user. */
    JsonObject commonLists(User user) {
        JsonObject reply = reply(1, "Success");
        for (String key : new String[]{"careSiteList", "generalSymptoms", "dermotologySymptoms", "lesions"})
            reply.add(key, reference.get(key));
        reply.add("providerSites", reference.get("careSiteList"));
        List<Item> caseIds = new ArrayList<>();
        if (user != null)
            for (Case c : visibleCases(user)) {
                Item item = new Item(String.valueOf(c.ID), c.PatientName);
                item.CaseDisplayID = c.CaseDisplayID;
                caseIds.add(item);
            }
        reply.add("caseList", gson.toJsonTree(caseIds));
        return reply;
    }

    JsonObject responseLists() {
        JsonObject reply = reply(1, "Success");
        for (String key : new String[]{"diagnosisList", "treatmentsList", "testList"})
            reply.add(key, reference.get(key));
        return reply;
    }

    JsonObject page(String key) {
        return reply("Success", "data", reference.get(key));
    }

    /** Entries of a reference list for comma-separated ids, in the given order; unknown ids are left out. */
    private List<Item> items(String listKey, String ids) {
        List<Item> found = new ArrayList<>();
        for (String id : ids.split(","))
            for (JsonElement entry : reference.getAsJsonArray(listKey))
                if (text(entry.getAsJsonObject(), "ID").equals(id.trim()))
                    found.add(new Item(id.trim(), text(entry.getAsJsonObject(), "Name")));
        return found;
    }

    // ------------------------------------------------------------------ cases

    /** A provider sees their own cases; a dermatologist those of their care sites. */
    private boolean canSee(User user, Case c) {
        if (user.UserType != null && user.UserType == 3)
            return user.CareSites.contains(Integer.valueOf(c.CareSiteID));
        return c.owner == user;
    }

    private List<Case> visibleCases(User user) {
        List<Case> visible = new ArrayList<>();
        for (Case c : cases)
            if (canSee(user, c)) visible.add(c);
        return visible;
    }

    private Case visibleCase(User user, String caseUid) {
        for (Case c : cases)
            if (c.CaseUID.equals(caseUid)) return canSee(user, c) ? c : null;
        return null;
    }

    private void notify(User user, Case c, String title, String message) {
        if (user == null) return;
        Notification notification = new Notification();
        notification.Title = title;
        notification.Message = message;
        notification.CreatedAt = now();
        notification.CaseID = c.CaseUID;
        user.notifications.add(notification);
    }

    /** Everyone the case concerns: its provider and the dermatologists of its care site. */
    private void notifyConcerned(User sender, Case c, String title, String message) {
        for (User user : users)
            if (user != sender && (user == c.owner || (user.UserType == 3 && canSee(user, c))))
                notify(user, c, title, message);
    }

    private void addImages(Case c, Form form) {
        for (int i = 0; i < form.files.size(); i++) {
            String stored = c.CaseUID + "-" + nextImageId + "-" + form.fileNames.get(i).replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(stored, form.files.get(i));
            Item image = new Item(String.valueOf(nextImageId++), uploadsUrl + stored);
            image.ReportImage = false;
            c.imagesList.add(image);
        }
        if (!c.imagesList.isEmpty()) c.ProfileImage = c.imagesList.get(0).Name;
    }

    JsonObject saveCase(User user, Form form) {
        if (items("careSiteList", form.get("CareSiteID")).isEmpty()) return reply(0, "Choose a care site");
        Case c = new Case();
        c.ID = nextCaseId++;
        c.CaseUID = UUID.randomUUID().toString();
        c.CaseDisplayID = String.format(Locale.US, "DR%05d", c.ID);
        c.owner = user;
        c.PatientName = form.get("PatientName").trim();
        // The case screens show these under "Primary Care Provider": the provider who sends it
        c.FirstName = user.FirstName;
        c.LastName = user.LastName;
        c.PatientID = form.get("PatientID");
        c.PatientNumber = form.get("PatientNumber");
        c.DOB = form.get("DOB");
        c.Gender = form.get("Gender");
        c.TypeOfVisit = form.get("VisitType");
        c.FollowUpCaseId = form.get("Followup_case_id");
        for (Case earlier : cases)
            if (String.valueOf(earlier.ID).equals(c.FollowUpCaseId)) c.FollowUpDisplayID = earlier.CaseDisplayID;
        c.CareSiteID = form.get("CareSiteID");
        c.CareSite = items("careSiteList", c.CareSiteID).get(0).Name;
        c.Duration = form.get("Duration");
        c.AdditionalComments = form.get("Message");
        c.GeneralSymptoms = items("generalSymptoms", form.get("GeneralSymptID"));
        c.GeneralSymptomNote = form.get("GeneralSymptomNote");
        c.DermatologySymptoms = items("dermotologySymptoms", form.get("DermatologySymptID"));
        c.DermatologySymptomNote = form.get("DermatologySymptomNote");
        c.CreatedAt = c.UpdatedAt = now();
        addImages(c, form);
        cases.add(c);
        notifyConcerned(user, c, "New case", "Case " + c.CaseDisplayID + " was submitted at " + c.CareSite);
        JsonObject reply = reply(1, "Case submitted successfully");
        reply.addProperty("CaseUID", c.CaseUID);
        return reply;
    }

    JsonObject saveFiles(User user, Form form) {
        Case c = visibleCase(user, form.get("CaseUID"));
        if (c == null) return reply(0, "Case not found");
        addImages(c, form);
        c.UpdatedAt = now();
        return reply("Image uploaded successfully", "imagesList", c.imagesList);
    }

    /** A CasePendingDatum row. */
    private JsonObject row(Case c) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", c.ID);
        for (String key : new String[]{"CaseUID", "CaseDisplayID", "PatientName", "ProfileImage", "DOB", "Gender", "CreatedAt"})
            row.add(key, gson.toJsonTree(c).getAsJsonObject().get(key));
        row.addProperty("RespondedBy", c.responder == null ? "0" : c.responder.FirstName + " " + c.responder.LastName);
        return row;
    }

    /** Open cases are pending and closed ones completed, newest first. */
    JsonObject caseList(User user) {
        JsonArray pending = new JsonArray(), completed = new JsonArray();
        List<Case> visible = visibleCases(user);
        Collections.reverse(visible);
        for (Case c : visible) ("1".equals(c.CaseClosedStatus) ? completed : pending).add(row(c));
        JsonObject reply = reply(1, "Success");
        reply.add("casePendingData", pending);
        reply.add("caseCompletedData", completed);
        return reply;
    }

    JsonObject caseDetail(User user, JsonObject body) {
        Case c = visibleCase(user, text(body, "CaseUID"));
        if (c == null) return reply(0, "Case not found");
        JsonObject reply = reply(1, "Success");
        reply.add("caseFinalDetails", gson.toJsonTree(c));
        reply.add("doctorTreatmentList", gson.toJsonTree(c.evaluation));
        return reply;
    }

    private JsonObject finalCase(Case c) {
        JsonObject entry = new JsonObject();
        entry.add("caseFinalDetails", gson.toJsonTree(c));
        entry.add("doctorTreatmentList", gson.toJsonTree(c.evaluation));
        return entry;
    }

    /** The cases the user may see that came after LastCaseUID (all of them for an unknown one). */
    JsonObject caseListOffline(User user, JsonObject body) {
        int after = 0;
        for (Case c : cases)
            if (c.CaseUID.equals(text(body, "LastCaseUID"))) after = c.ID;
        JsonArray list = new JsonArray();
        for (Case c : visibleCases(user))
            if (c.ID > after) list.add(finalCase(c));
        return reply("Success", "data", list);
    }

    /** The current state of the given cases, so a device can refresh its stored copies. */
    JsonObject caseListOfflineCompleted(User user, JsonObject body) {
        JsonArray list = new JsonArray();
        if (body.has("CaseUID"))
            for (JsonElement uid : body.getAsJsonArray("CaseUID")) {
                Case c = visibleCase(user, uid.getAsString());
                if (c != null) list.add(finalCase(c));
            }
        return reply("Success", "data", list);
    }

    JsonObject respondCase(User user, JsonObject body) {
        Case c = visibleCase(user, text(body, "CaseUID"));
        if (c == null || user.UserType != 3) return reply(0, "Case not found");
        if ("1".equals(c.CaseClosedStatus)) return reply(0, "This case is closed");
        Evaluation evaluation = new Evaluation();
        evaluation.diagnosisDetails = items("diagnosisList", text(body, "DiagnosisList"));
        evaluation.diagnosisNote = text(body, "DiagnosisNote");
        evaluation.treatmentDetails = items("treatmentsList", text(body, "TreatmentList"));
        evaluation.treatmentNote = text(body, "TreatmentNote");
        evaluation.recommendedTests = items("testList", text(body, "TestList"));
        evaluation.additionalComments = text(body, "AdditionalComments");
        c.evaluation = evaluation;
        c.responder = user;
        c.UpdatedAt = now();
        notify(c.owner, c, "Case responded", "Dr. " + user.FirstName + " " + user.LastName + " responded to case " + c.CaseDisplayID);
        return reply(1, "Your response was sent");
    }

    JsonObject reportImage(User user, JsonObject body) {
        Case c = visibleCase(user, text(body, "CaseUID"));
        if (c == null) return reply(0, "Case not found");
        for (Item image : c.imagesList)
            if (image.ID.equals(text(body, "ID"))) {
                image.ReportImage = true;
                notify(c.owner, c, "Image reported", "An image of case " + c.CaseDisplayID + " was reported: " + text(body, "Description"));
                return reply(1, "The image was reported");
            }
        return reply(0, "Image not found");
    }

    JsonObject closeCase(User user, JsonObject body) {
        Case c = visibleCase(user, text(body, "CaseUID"));
        if (c == null || c.owner != user) return reply(0, "Case not found");
        c.CaseClosedStatus = "1";
        c.UpdatedAt = now();
        notifyConcerned(user, c, "Case closed", "Case " + c.CaseDisplayID + " was closed");
        return reply(1, "Case closed successfully");
    }

    /** The cases of the same patient, newest first. */
    JsonObject caseHistory(User user, JsonObject body) {
        Case c = visibleCase(user, text(body, "CaseUID"));
        if (c == null) return reply(0, "Case not found");
        JsonArray history = new JsonArray();
        List<Case> visible = visibleCases(user);
        Collections.reverse(visible);
        for (Case other : visible)
            if (other.PatientID.equalsIgnoreCase(c.PatientID)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("CaseDisplayID", other.CaseDisplayID);
                entry.addProperty("CaseUID", other.CaseUID);
                entry.addProperty("CreatedAt", other.CreatedAt);
                history.add(entry);
            }
        return reply("Success", "data", history);
    }

    // ------------------------------------------------------------------ chat and notifications

    JsonObject messages(User user, JsonObject body) {
        Case c = visibleCase(user, text(body, "CaseUID"));
        if (c == null) return reply(0, "Case not found");
        return reply("Success", "data", c.messages);
    }

    JsonObject saveMessage(User user, JsonObject body) {
        Case c = visibleCase(user, text(body, "CaseUID"));
        if (c == null) return reply(0, "Case not found");
        if (text(body, "Message").trim().isEmpty()) return reply(0, "Type a message");
        Message message = new Message();
        message.UID = user.UID;
        message.FirstName = user.FirstName;
        message.LastName = user.LastName;
        message.Message = text(body, "Message");
        message.CreatedAt = now();
        c.messages.add(message);
        notifyConcerned(user, c, "New message", user.FirstName + " " + user.LastName + " on case " + c.CaseDisplayID + ": " + message.Message);
        return reply("Message sent", "data", c.messages);
    }

    JsonObject notifications(User user) {
        List<Notification> newestFirst = new ArrayList<>(user.notifications);
        Collections.reverse(newestFirst);
        return reply("Success", "data", newestFirst);
    }

    /** Paths that need a valid token, besides those that read it only when there is one. */
    static final List<String> SIGNED_IN = Arrays.asList("user/update", "user/changePassword",
            "case/save", "case/saveFiles", "case/caseList", "case/caseDetail", "case/caseListOffline",
            "case/caseListOfflineCompleted", "case/respondCase", "case/reportImage", "case/caseClose",
            "case/caseHistory", "user/saveMessage", "user/messageListing", "user/getNotificationList");
}
