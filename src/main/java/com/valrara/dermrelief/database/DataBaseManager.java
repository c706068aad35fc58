/*
 * Keeps the app's local SQLite store: one open helper that creates and migrates eight tables,
 * refills the lookup tables of id and name pairs from a server response, saves case drafts, and
 * caches a list of cases with their evaluation data. Writes turn model objects into row values,
 * storing nested lists and objects as Gson JSON text, and reads parse that text back using
 * TypeToken types. Callers get the single shared instance from getDBInstance. Each data method
 * then asks the helper for a database, which opens, creates or upgrades the file on first use.
 * Each write runs in its own transaction, so a refill across several tables commits one table at a
 * time.
 */
package com.valrara.dermrelief.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CasePendingDatum;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.CaseFinalDetails;
import com.valrara.dermrelief.caselisting.datamodel.caseListDetail.EvaluationDetails;
import com.valrara.dermrelief.createcase.datamodel.CaseSaveModel;
import com.valrara.dermrelief.createcase.model.cretedCaseImages.ImageDetail;
import com.valrara.dermrelief.home.datamodel.CaseListOfflineResponse;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.valrara.dermrelief.home.datamodel.DropDownDataResponse;
import com.valrara.dermrelief.home.datamodel.FinalCaseList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The private constructor and the static accessor below keep this to one helper per process, so
 * every caller works through the same open database connection.
 */
public class DataBaseManager extends SQLiteOpenHelper {
    /**
     * This is the file name the helper opens in the app's database directory. Changing it would
     * start a new, empty database instead of migrating the existing one.
     */
    private static final String DATABASE_NAME = "DbDermReliefApp";
    /**
     * When a stored file has a lower version than this, the helper calls onUpgrade on the next
     * open. onUpgrade brings a version-1 file to this schema.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * This is created lazily on first use. Only getDBInstance reads or writes it, and that method
     * is synchronized, so two threads arriving first cannot build two helpers.
     */
    private static DataBaseManager dbManager = null;

    /**
     * The constructor is private so that instances come only from getDBInstance. The null factory
     * gives the default cursor type.
     */
    private DataBaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the shared helper and creates it on the first call. The helper keeps the context
     * from that first call, and contexts passed on later calls are ignored.
     */
    public static synchronized DataBaseManager getDBInstance(Context context) {
        if (dbManager == null) {
            dbManager = new DataBaseManager(context);
        }
        return dbManager;
    }

    /**
     * Runs only when the database file does not exist yet, and builds all eight tables directly at
     * version 2. A fresh install never passes through onUpgrade, so this method and onUpgrade must
     * end at the same set of tables and columns.
     */
    @Override
    public void onCreate(SQLiteDatabase sql) {
        sql.execSQL(providerSitesTableCreateQuery());
        sql.execSQL(generalSymptomsTableCreateQuery());
        sql.execSQL(dermatologySymptomsTableCreateQuery());
        sql.execSQL(caseIdTableCreateQuery());
        sql.execSQL(lesionsTableCreateQuery());
        sql.execSQL(caseSaveTableCreateQuery());
        sql.execSQL(careSiteTableCreateQuery());
        sql.execSQL(caseListOfflineTableCreateQuery());
    }

    /**
     * Runs when the stored version is below DATABASE_VERSION. Only the oldVersion < 2 branch
     * exists, so it brings a version-1 file up to the current tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sql, int oldVersion, int newVersion) {
        if (oldVersion<2){
            // This runs first and uses IF NOT EXISTS, so it does nothing if a care-site table is
            // already there.
            sql.execSQL(careSiteTableCreateQuery());
            // If tbl_case_save already has care_site, ALTER TABLE fails with a duplicate-column
            // SQLiteException. Catching and logging it here lets the offline-table creation below
            // still run.
            try {
                sql.execSQL(caseSaveTableUpdateQuery());
            }catch (SQLiteException e){
                Log.w("DB exception: ","Altering tbl_case_save: "+e.getMessage());
            }
            // Also uses IF NOT EXISTS, so running the upgrade over a file that already has this
            // table is harmless.
            sql.execSQL(caseListOfflineTableCreateQuery());
        }
    }

    /**
     * Builds the 32-column insert for the offline case list. Placeholder i stands for the i-th
     * column named here, and that is the order insertCaseListOfflineData binds. To add a column,
     * add its name, one question mark and one bind, all at the same position.
     */
    private String caseListOffLineDataInsertQuery(String tableName) {
        return "INSERT INTO " + tableName +
                "(" +
                CaseListOfflineParams.COLUMN_ID + ", " +
                CaseListOfflineParams.COLUMN_CASE_UID + ", " +
                CaseListOfflineParams.COLUMN_CASE_DISPLAY_ID + ", " +
                CaseListOfflineParams.COLUMN_PATIENT_NAME + ", " +
                CaseListOfflineParams.COLUMN_PATIENT_DOB + ", " +
                CaseListOfflineParams.COLUMN_PATIENT_GENDER + ", " +
                CaseListOfflineParams.COLUMN_TYPE_OF_VISIT + ", " +
                CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_ID + ", " +
                CaseListOfflineParams.COLUMN_ADDITIONAL_COMMENTS + ", " +
                CaseListOfflineParams.COLUMN_PATIENT_ID + ", " +
                CaseListOfflineParams.COLUMN_PATIENT_NUMBER + ", " +
                CaseListOfflineParams.COLUMN_CREATED_AT + ", " +
                CaseListOfflineParams.COLUMN_UPDATED_AT + ", " +
                CaseListOfflineParams.COLUMN_DURATION + ", " +
                CaseListOfflineParams.COLUMN_STATUS + ", " +
                CaseListOfflineParams.COLUMN_PATIENT_FIRST_NAME + ", " +
                CaseListOfflineParams.COLUMN_PATIENT_LAST_NAME + ", " +
                CaseListOfflineParams.COLUMN_CARE_SITE + ", " +
                CaseListOfflineParams.COLUMN_CARE_SITE_ID + ", " +
                CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS + ", " +
                CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS_NOTES + ", " +
                CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS + ", " +
                CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS_NOTES + ", " +
                CaseListOfflineParams.COLUMN_PROFILE_IMAGE + ", " +
                CaseListOfflineParams.COLUMN_IMAGES_LIST + ", " +
                CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_DISPLAY_ID + ", " +
                CaseListOfflineParams.COLUMN_TREATMENT_DETAILS + ", " +
                CaseListOfflineParams.COLUMN_TREATMENT_NOTE + ", " +
                CaseListOfflineParams.COLUMN_DIAGNOSIS_DETAILS + ", " +
                CaseListOfflineParams.COLUMN_DIAGNOSIS_NOTE + ", " +
                CaseListOfflineParams.COLUMN_RECOMMENDED_TESTS + ", " +
                CaseListOfflineParams.COLUMN_TREATMENT_LIST_ADDITIONAL_COMMENTS+
                ") VALUES " +
                "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    // The case UID is bound as the 33rd argument.
    private String caseListOffLineDataUpdateQuery(String tableName) {
        // Sets the same 32 columns in the insert's order, including id and case_uid themselves, so
        // an update can also change a row's id. The WHERE clause spells out case_uid directly,
        // which equals CaseListOfflineParams.COLUMN_CASE_UID; the two must stay in step.
        return  "UPDATE " + tableName +
                " SET "+
                CaseListOfflineParams.COLUMN_ID + "  = ?, "+
                CaseListOfflineParams.COLUMN_CASE_UID + "  = ?, "+
                CaseListOfflineParams.COLUMN_CASE_DISPLAY_ID + "  = ?, "+
                CaseListOfflineParams.COLUMN_PATIENT_NAME + "  = ?, "+
                CaseListOfflineParams.COLUMN_PATIENT_DOB + "  = ?, "+
                CaseListOfflineParams.COLUMN_PATIENT_GENDER + "  = ?, "+
                CaseListOfflineParams.COLUMN_TYPE_OF_VISIT + "  = ?, "+
                CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_ID + "  = ?, "+
                CaseListOfflineParams.COLUMN_ADDITIONAL_COMMENTS + "  = ?, "+
                CaseListOfflineParams.COLUMN_PATIENT_ID + "  = ?, "+
                CaseListOfflineParams.COLUMN_PATIENT_NUMBER + "  = ?, "+
                CaseListOfflineParams.COLUMN_CREATED_AT + "  = ?, "+
                CaseListOfflineParams.COLUMN_UPDATED_AT + "  = ?, "+
                CaseListOfflineParams.COLUMN_DURATION + "  = ?, "+
                CaseListOfflineParams.COLUMN_STATUS + "  = ?, "+
                CaseListOfflineParams.COLUMN_PATIENT_FIRST_NAME + "  = ?, "+
                CaseListOfflineParams.COLUMN_PATIENT_LAST_NAME + "  = ?, "+
                CaseListOfflineParams.COLUMN_CARE_SITE + "  = ?, "+
                CaseListOfflineParams.COLUMN_CARE_SITE_ID + "  = ?, "+
                CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS + "  = ?, "+
                CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS_NOTES + "  = ?, "+
                CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS + "  = ?, "+
                CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS_NOTES + "  = ?, "+
                CaseListOfflineParams.COLUMN_PROFILE_IMAGE + "  = ?, "+
                CaseListOfflineParams.COLUMN_IMAGES_LIST + "  = ?, "+
                CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_DISPLAY_ID + "  = ?, "+
                CaseListOfflineParams.COLUMN_TREATMENT_DETAILS + "  = ?, "+
                CaseListOfflineParams.COLUMN_TREATMENT_NOTE + "  = ?, "+
                CaseListOfflineParams.COLUMN_DIAGNOSIS_DETAILS + "  = ?, "+
                CaseListOfflineParams.COLUMN_DIAGNOSIS_NOTE + "  = ?, "+
                CaseListOfflineParams.COLUMN_RECOMMENDED_TESTS + "  = ?, "+
                CaseListOfflineParams.COLUMN_TREATMENT_LIST_ADDITIONAL_COMMENTS + "  = ? "+
                " " +
                " WHERE case_uid = ?";
    }

    /**
     * Insert for lookup tables that have only id and name. The provider-site, general-symptom,
     * dermatology-symptom and lesion tables all share this shape, so they all use it.
     */
    private String createCaseDropDownDataInsertQuery(String tableName) {
        return "INSERT INTO " + tableName +
                "(" +
                CreateCaseDropDownParams.COLUMN_ID + ", " +
                CreateCaseDropDownParams.COLUMN_NAME +
                ") VALUES (?, ?)";
    }

    /**
     * Case-id rows add case_display_id between id and name, and insertCaseIdData binds its values
     * in that same order.
     */
    private String caseIdDropDownDataInsertQuery(String tableName) {
        return "INSERT INTO " + tableName +
                "(" +
                CreateCaseDropDownParams.COLUMN_ID + ", " +
                CreateCaseDropDownParams.COLUMN_CASE_DISPLAY_ID + ", " +
                CreateCaseDropDownParams.COLUMN_NAME +
                ") VALUES (?, ?, ?)";
    }

    /**
     * Seventeen columns and seventeen placeholders, in the order insertCaseSaveData binds them.
     * Because the columns are named, the order of columns in the table does not matter.
     */
    private String caseSaveDataInsertQuery(String tableName) {
        return "INSERT INTO " + tableName +
                "(" +
                CreateCaseSubmitParams.COLUMN_ID + ", " +
                CreateCaseSubmitParams.COLUMN_CARE_SITE + ", " +
                CreateCaseSubmitParams.COLUMN_TYPE_OF_VISIT + ", " +
                CreateCaseSubmitParams.COLUMN_FOLLOW_UP_CASE_ID + ", " +
                CreateCaseSubmitParams.COLUMN_PATIENT_FIRST_NAME + ", " +
                CreateCaseSubmitParams.COLUMN_PATIENT_LAST_NAME + ", " +
                CreateCaseSubmitParams.COLUMN_PATIENT_ID + ", " +
                CreateCaseSubmitParams.COLUMN_PATIENT_PHONE + ", " +
                CreateCaseSubmitParams.COLUMN_PATIENT_GENDER + ", " +
                CreateCaseSubmitParams.COLUMN_PATIENT_DOB + ", " +
                CreateCaseSubmitParams.COLUMN_FILE_TO_UPLOAD + ", " +
                CreateCaseSubmitParams.COLUMN_LESIONS + ", " +
                CreateCaseSubmitParams.COLUMN_DERMATOLOGY_SYMPTOMS + ", " +
                CreateCaseSubmitParams.COLUMN_GENERAL_SYMPTOMS + ", " +
                CreateCaseSubmitParams.COLUMN_DERMATOLOGY_SYMPTOMS_NOTES + ", " +
                CreateCaseSubmitParams.COLUMN_GENERAL_SYMPTOMS_NOTES + ", " +
                CreateCaseSubmitParams.COLUMN_COMMENTS +
                ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Care-site rows keep both a numeric id and a separate uid string, and insertCareSiteData
     * binds id, uid and name in that order.
     */
    private String careSiteDropDownDataInsertQuery(String tableName) {
        return "INSERT INTO " + tableName +
                "(" +
                CreateCaseDropDownParams.COLUMN_ID + ", " +
                CreateCaseDropDownParams.COLUMN_UID + ", " +
                CreateCaseDropDownParams.COLUMN_NAME +
                ") VALUES (?, ?, ?)";
    }

    /**
     * Selects every row of whichever table name is passed, with no ORDER BY, so rows come back in
     * the order SQLite scans the table. Every reader below that uses it keeps that order.
     */
    private String getCreateCaseDropDownDateSelectQuery(String tableName) {
        return "SELECT * FROM " + tableName;
    }

    /**
     * The value is compared with the status column, not case_uid.
     */
    private String getCaseOffLineDataSelectQuery(String tableName, String status) {
        // Status becomes part of the SQL text, so the caller must pass a valid SQL literal such as
        // 0 or '0'. The status column is TEXT, so SQLite converts a bare 0 to '0' before
        // comparing, and rows storing "0" match either way.
        return "SELECT * FROM " + tableName + " WHERE status = " + status;
    }

    // The case UID is passed as a selection argument.
    private String getCaseDetailsDataSelectQuery(String tableName) {
        // The = on a TEXT column compares case-sensitively, unlike checkCaseUidExists, which
        // ignores case.
        return "SELECT * FROM " + tableName + " WHERE case_uid = ?";
    }

    /**
     * Empties all six lookup tables in one transaction. If an SQLiteException is caught,
     * setTransactionSuccessful is never reached and endTransaction rolls back every delete, so
     * either all six are cleared or none is.
     */
    public void deleteCreateCaseDropDownDataTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(CreateCaseDropDownParams.TABLE_PROVIDER_SITES, null, null);
            db.delete(CreateCaseDropDownParams.TABLE_GENERAL_SYMPTOMS, null, null);
            db.delete(CreateCaseDropDownParams.TABLE_DERMATOLOGY_SYMPTOMS, null, null);
            db.delete(CreateCaseDropDownParams.TABLE_CASE_IDS, null, null);
            db.delete(CreateCaseDropDownParams.TABLE_LESIONS, null, null);
            db.delete(CreateCaseDropDownParams.TABLE_CARE_SITE, null, null);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Replaces all lookup data with the response. A null response returns before anything is
     * deleted, so the old data stays. Otherwise the tables are cleared, then each is refilled in
     * its own transaction, so a failure in one table does not undo the others already filled. Each
     * list in the response must be non-null, because every insert helper calls size() on it.
     */
    public void insertCreateCaseDropDownItems(DropDownDataResponse dropDownDataResponse) {
        if (dropDownDataResponse == null) {
            return;
        }
        // Clearing first means the refills below start from empty tables, so new ids cannot
        // collide with old ones through the primary key.
        deleteCreateCaseDropDownDataTable();
        insertData(CreateCaseDropDownParams.TABLE_PROVIDER_SITES, dropDownDataResponse.getProviderSites());
        insertData(CreateCaseDropDownParams.TABLE_GENERAL_SYMPTOMS, dropDownDataResponse.getGeneralSymptoms());
        insertData(CreateCaseDropDownParams.TABLE_DERMATOLOGY_SYMPTOMS, dropDownDataResponse.getDermotologySymptoms());
        insertCaseIdData(CreateCaseDropDownParams.TABLE_CASE_IDS, dropDownDataResponse.getCaseList());
        // Lesions arrive as bare strings, so insertLensionsData makes up their ids.
        insertLensionsData(CreateCaseDropDownParams.TABLE_LESIONS, dropDownDataResponse.getLesions());
        insertCareSiteData(CreateCaseDropDownParams.TABLE_CARE_SITE, dropDownDataResponse.getCareSiteList());
    }

    /**
     * Appends the response's cases to the offline table. A null response returns without touching
     * the database. Nothing here deletes existing rows, so a case whose id is already stored
     * breaks the id primary key and stops the insert loop.
     */
    public void insertCaseListOfflineData(CaseListOfflineResponse caseListOfflineResponse) {
        if (caseListOfflineResponse == null) {
            return;
        }
        insertCaseListOfflineData(CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE, caseListOfflineResponse.getFinalCaseList());
    }

    /**
     * Inserts every case in one transaction, using a single compiled statement whose 32
     * placeholders follow caseListOffLineDataInsertQuery. Values from getCaseFinalDetails fill
     * positions 1 to 26, and values from getEvaluationDetails fill 27 to 32.
     */
    private void insertCaseListOfflineData(String tableName, ArrayList<FinalCaseList> list) {
        Gson gson = new Gson();
        SQLiteDatabase db = this.getWritableDatabase();
        // The statement is compiled once and re-bound for each row, which avoids parsing the SQL
        // once per case.
        SQLiteStatement statement = db.compileStatement(caseListOffLineDataInsertQuery(tableName));
        db.beginTransaction();
        try {
            // An empty list inserts nothing, but the transaction is still begun and committed.
            for (int i = 0; i < list.size(); i++) {
                // id is bound as text, but the column is INTEGER PRIMARY KEY, so SQLite stores
                // "15" as the integer 15. Text that is not an integer fails with a
                // datatype-mismatch SQLiteException.
                statement.bindString(1, String.valueOf(list.get(i).getCaseFinalDetails().getID()));
                // bindString throws IllegalArgumentException on null, so each getter bound
                // directly like this must return a non-null string.
                statement.bindString(2, list.get(i).getCaseFinalDetails().getCaseUID());
                statement.bindString(3, list.get(i).getCaseFinalDetails().getCaseDisplayID());
                statement.bindString(4, list.get(i).getCaseFinalDetails().getPatientName());
                statement.bindString(5, list.get(i).getCaseFinalDetails().getDOB());
                statement.bindString(6, list.get(i).getCaseFinalDetails().getGender());
                statement.bindString(7, list.get(i).getCaseFinalDetails().getTypeOfVisit());
                statement.bindString(8, list.get(i).getCaseFinalDetails().getFollowUpCaseId());
                // String.valueOf turns a null object into the text "null" instead of throwing, so
                // these fields can be null, unlike the plain getters.
                statement.bindString(9, String.valueOf(list.get(i).getCaseFinalDetails().getAdditionalComments()));
                statement.bindString(10, list.get(i).getCaseFinalDetails().getPatientID());
                statement.bindString(11, String.valueOf(list.get(i).getCaseFinalDetails().getPatientNumber()));
                statement.bindString(12, list.get(i).getCaseFinalDetails().getCreatedAt());
                statement.bindString(13, list.get(i).getCaseFinalDetails().getUpdatedAt());
                statement.bindString(14, list.get(i).getCaseFinalDetails().getDuration());
                statement.bindString(15, list.get(i).getCaseFinalDetails().getCaseClosedStatus());
                statement.bindString(16, list.get(i).getCaseFinalDetails().getFirstName());
                statement.bindString(17, list.get(i).getCaseFinalDetails().getLastName());
                statement.bindString(18, list.get(i).getCaseFinalDetails().getCareSite());
                statement.bindString(19, list.get(i).getCaseFinalDetails().getCareSiteID());
                // Symptom, image, treatment, diagnosis and test lists are stored as Gson JSON. A
                // null list is written as the text "null", which fromJson later reads back as
                // null.
                statement.bindString(20, gson.toJson(list.get(i).getCaseFinalDetails().getDermatologySymptoms()));
                statement.bindString(21, list.get(i).getCaseFinalDetails().getDermatologySymptomNote());
                statement.bindString(22, gson.toJson(list.get(i).getCaseFinalDetails().getGeneralSymptoms()));
                statement.bindString(23, list.get(i).getCaseFinalDetails().getGeneralSymptomNote());
                statement.bindString(24, list.get(i).getCaseFinalDetails().getProfileImage());
                statement.bindString(25, gson.toJson(list.get(i).getCaseFinalDetails().getImagesList()));
                statement.bindString(26, String.valueOf(list.get(i).getCaseFinalDetails().getFollowUpDisplayID()));
                // Positions 27 to 32 come from the evaluation object, so getEvaluationDetails must
                // be non-null for every case.
                statement.bindString(27, gson.toJson(list.get(i).getEvaluationDetails().getTreatmentDetails()));
                statement.bindString(28, list.get(i).getEvaluationDetails().getTreatmentNote());
                statement.bindString(29, gson.toJson(list.get(i).getEvaluationDetails().getDiagnosisDetails()));
                statement.bindString(30, list.get(i).getEvaluationDetails().getDiagnosisNote());
                statement.bindString(31, gson.toJson(list.get(i).getEvaluationDetails().getRecommendedTests()));
                statement.bindString(32, list.get(i).getEvaluationDetails().getAdditionalComments());
                statement.executeInsert();
                // Each placeholder is bound again on the next pass, so clearing just makes sure
                // nothing from the previous case can remain.
                statement.clearBindings();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // Commits whatever the loop managed to insert. If the first row fails, this commits an
        // empty transaction.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Fills one id and name table from the list, in list order. A duplicate id or a non-integer id
     * throws an SQLiteException (constraint or datatype mismatch), which ends the loop. Rows
     * already inserted are still committed.
     */
    private void insertData(String tableName, ArrayList<DropDownData> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(createCaseDropDownDataInsertQuery(tableName));
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                // getID must be integer text such as "3", because id is the table's INTEGER
                // PRIMARY KEY.
                statement.bindString(1, list.get(i).getID());
                statement.bindString(2, list.get(i).getName());
                statement.executeInsert();
                statement.clearBindings();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // The success mark sits outside the try block, so whatever was inserted before any failure
        // is committed.
        db.setTransactionSuccessful();
        db.endTransaction();
        statement.close();
    }

    /**
     * Same loop and failure handling as insertData, with case_display_id bound second to match
     * caseIdDropDownDataInsertQuery.
     */
    private void insertCaseIdData(String tableName, ArrayList<DropDownData> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(caseIdDropDownDataInsertQuery(tableName));
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                statement.bindString(1, list.get(i).getID());
                statement.bindString(2, list.get(i).getCaseDisplayID());
                statement.bindString(3, list.get(i).getName());
                statement.executeInsert();
                statement.clearBindings();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        statement.close();
    }

    /**
     * Same loop and failure handling as insertData. It also binds the uid string second, which
     * getCareSiteDropDownData later reads back.
     */
    private void insertCareSiteData(String tableName, ArrayList<DropDownData> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(careSiteDropDownDataInsertQuery(tableName));
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                statement.bindString(1, list.get(i).getID());
                statement.bindString(2, list.get(i).getUID());
                statement.bindString(3, list.get(i).getName());
                statement.executeInsert();
                statement.clearBindings();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        statement.close();
    }

    /**
     * Lesion strings carry no ids, so each is stored with its one-based position as its id. A
     * three-item list becomes rows 1, 2 and 3 in list order. A list that repeats a name still
     * gives unique ids.
     */
    private void insertLensionsData(String tableName, ArrayList<String> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(createCaseDropDownDataInsertQuery(tableName));
        db.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                // Java evaluates i + 1 first as integer addition, then joins the result to the
                // empty string, so i = 0 binds "1" and i = 9 binds "10".
                statement.bindString(1, i + 1 + "");
                statement.bindString(2, list.get(i));
                statement.executeInsert();
                statement.clearBindings();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        statement.close();
    }

    /**
     * Stores one draft and returns a result code. It returns -1 when caseSave is null, and 0 when
     * an SQLiteException is caught. Otherwise it returns whatever executeInsert returns, which on
     * success is the row id SQLite assigned.
     */
    public long insertCaseSaveData(CaseSaveModel caseSave) {
        if (caseSave == null) {
            return -1;
        }

        long insertId = 0;
        Gson gson = new Gson();
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteStatement statement = db.compileStatement(caseSaveDataInsertQuery(CreateCaseSubmitParams.TABLE_CASE_SAVE));
        db.beginTransaction();
        try {
            // A NULL id lets SQLite give the new draft an id above every id in use.
            statement.bindNull(1);
            // Care site, visit type and follow-up case are stored as JSON, so
            // getSavedCaseDetailsData can rebuild a DropDownData, a DropDownData and an ArrayList
            // of DropDownData from them.
            statement.bindString(2, gson.toJson(caseSave.getCareSite()));
            statement.bindString(3, gson.toJson(caseSave.getTypeOfVisit()));
            statement.bindString(4, gson.toJson(caseSave.getFollowUpVisitCaseId()));
            // bindString throws on null, so the name, patient, lesion and comment getters bound
            // directly must all return non-null strings.
            statement.bindString(5, caseSave.getFirstName());
            statement.bindString(6, caseSave.getLastName());
            statement.bindString(7, caseSave.getPatientId());
            statement.bindString(8, caseSave.getPatientPhone());
            statement.bindString(9, caseSave.getPatientGender());
            statement.bindString(10, caseSave.getPatientDob());
            // The image details go into the file_to_upload column as a JSON array, which is later
            // read back as ArrayList<ImageDetail>.
            statement.bindString(11, gson.toJson(caseSave.getImageDetails()));
            statement.bindString(12, caseSave.getLesions());
            statement.bindString(13, gson.toJson(caseSave.getDermatologySymptoms()));
            statement.bindString(14, gson.toJson(caseSave.getGeneralSymptoms()));
            statement.bindString(15, caseSave.getDermatologyComments());
            statement.bindString(16, caseSave.getGeneralComments());
            statement.bindString(17, caseSave.getComments());
            // executeInsert returns the new row id, which deleteCaseSaveData takes, as text, to
            // remove this draft.
            insertId = statement.executeInsert();
            statement.clearBindings();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // Commits the new row. If the insert failed, nothing was written and insertId is still 0.
        db.setTransactionSuccessful();
        db.endTransaction();
        return insertId;
    }

    /**
     * Reads an id and name table into DropDownData objects in row order. It returns an empty list
     * for an empty table. Only the id and name columns are read, so any table that has both can be
     * passed in.
     */
    public ArrayList<DropDownData> getCreateCaseDropDownData(String tableName) {
        ArrayList<DropDownData> createCaseDropDownDataList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorCreateCaseDropDownDate = db.rawQuery(getCreateCaseDropDownDateSelectQuery(tableName), null);
        if (cursorCreateCaseDropDownDate != null) {
            while (cursorCreateCaseDropDownDate.moveToNext()) {
                DropDownData dropDownData = new DropDownData();
                // The INTEGER id is read with getInt and turned back into text, so a stored 7
                // comes back as "7". uid and case display id are left unset on these objects.
                dropDownData.setID(String.valueOf(cursorCreateCaseDropDownDate.getInt(cursorCreateCaseDropDownDate.getColumnIndex("id"))));
                dropDownData.setName(cursorCreateCaseDropDownDate.getString(cursorCreateCaseDropDownDate.getColumnIndex("name")));
                createCaseDropDownDataList.add(dropDownData);
            }
            cursorCreateCaseDropDownDate.close();
        }
        return createCaseDropDownDataList;
    }

    /**
     * Like getCreateCaseDropDownData, but also copies the uid column. The table passed in must
     * have a uid column, or getColumnIndex returns -1 and reading that index fails.
     */
    public ArrayList<DropDownData> getCareSiteDropDownData(String tableName) {
        ArrayList<DropDownData> dropDownDataList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorCareSiteDropDownDate = db.rawQuery(getCreateCaseDropDownDateSelectQuery(tableName), null);
        if (cursorCareSiteDropDownDate != null) {
            while (cursorCareSiteDropDownDate.moveToNext()) {
                DropDownData dropDownData = new DropDownData();
                dropDownData.setID(String.valueOf(cursorCareSiteDropDownDate.getInt(cursorCareSiteDropDownDate.getColumnIndex("id"))));
                dropDownData.setUID(cursorCareSiteDropDownDate.getString(cursorCareSiteDropDownDate.getColumnIndex("uid")));
                dropDownData.setName(cursorCareSiteDropDownDate.getString(cursorCareSiteDropDownDate.getColumnIndex("name")));
                dropDownDataList.add(dropDownData);
            }
            cursorCareSiteDropDownDate.close();
        }
        return dropDownDataList;
    }

    /**
     * Like getCreateCaseDropDownData, but also fills the case display id. The table passed in must
     * have a case_display_id column.
     */
    public ArrayList<DropDownData> getCaseIdDropDownData(String tableName) {
        ArrayList<DropDownData> dropDownDataList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorCaseIdDropDownDate = db.rawQuery(getCreateCaseDropDownDateSelectQuery(tableName), null);
        if (cursorCaseIdDropDownDate != null) {
            while (cursorCaseIdDropDownDate.moveToNext()) {
                DropDownData dropDownData = new DropDownData();
                dropDownData.setID(String.valueOf(cursorCaseIdDropDownDate.getInt(cursorCaseIdDropDownDate.getColumnIndex("id"))));
                dropDownData.setCaseDisplayID(cursorCaseIdDropDownDate.getString(cursorCaseIdDropDownDate.getColumnIndex("case_display_id")));
                dropDownData.setName(cursorCaseIdDropDownDate.getString(cursorCaseIdDropDownDate.getColumnIndex("name")));
                dropDownDataList.add(dropDownData);
            }
            cursorCaseIdDropDownDate.close();
        }
        return dropDownDataList;
    }

    /**
     * Returns only the lesion names, in row order. The position ids that insertLensionsData wrote
     * are dropped.
     */
    public ArrayList<String> getLesionsDropDownData(String tableName) {
        ArrayList<String> dropDownDataList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorLesionsDropDownDate = db.rawQuery(getCreateCaseDropDownDateSelectQuery(tableName), null);
        if (cursorLesionsDropDownDate != null) {
            while (cursorLesionsDropDownDate.moveToNext()) {
                dropDownDataList.add(cursorLesionsDropDownDate.getString(cursorLesionsDropDownDate.getColumnIndex("name")));
            }
            cursorLesionsDropDownDate.close();
        }
        return dropDownDataList;
    }

    /**
     * Rebuilds every saved draft, in row order, by undoing insertCaseSaveData. JSON columns are
     * parsed with TypeToken types that match what was written, and plain columns are copied as
     * text. An empty table gives an empty list.
     */
    public ArrayList<CaseSaveModel> getSavedCaseDetailsData() {
        ArrayList<CaseSaveModel> savedCaseDetailsList = new ArrayList<>();
        Gson gson = new Gson();
        // Guava's TypeToken, made as an anonymous subclass, captures the full generic type, so
        // Gson builds ArrayList<DropDownData> and ArrayList<ImageDetail> instead of lists of plain
        // maps.
        Type dropDownDataType = new TypeToken<DropDownData>() {
        }.getType();
        Type arrayDropListListType = new TypeToken<ArrayList<DropDownData>>() {
        }.getType();
        Type arrayImageDetailsListType = new TypeToken<ArrayList<ImageDetail>>() {
        }.getType();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorSavedCase = db.rawQuery(getCreateCaseDropDownDateSelectQuery(CreateCaseSubmitParams.TABLE_CASE_SAVE), null);
        if (cursorSavedCase != null) {
            while (cursorSavedCase.moveToNext()) {
                CaseSaveModel caseSaveModel = new CaseSaveModel();
                // The row id is kept as text, for example "4", which is the form
                // deleteCaseSaveData takes.
                caseSaveModel.setDbColumnId(cursorSavedCase.getString(cursorSavedCase.getColumnIndex("id")));
                // On a file upgraded from version 1, older rows hold NULL in care_site. getString
                // then returns null and Gson turns it into a null care site.
                caseSaveModel.setCareSite(gson.<DropDownData>fromJson(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_CARE_SITE)), dropDownDataType));
                caseSaveModel.setTypeOfVisit(gson.<DropDownData>fromJson(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_TYPE_OF_VISIT)), dropDownDataType));
                // Follow-up, dermatology-symptom and general-symptom columns hold JSON arrays and
                // are parsed as ArrayList<DropDownData>. A stored "null" gives a null list.
                caseSaveModel.setFollowUpVisitCaseId(gson.fromJson(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_FOLLOW_UP_CASE_ID)), arrayDropListListType));
                caseSaveModel.setFirstName(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_PATIENT_FIRST_NAME)));
                caseSaveModel.setLastName(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_PATIENT_LAST_NAME)));
                caseSaveModel.setPatientId(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_PATIENT_ID)));
                caseSaveModel.setPatientPhone(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_PATIENT_PHONE)));
                caseSaveModel.setPatientGender(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_PATIENT_GENDER)));
                caseSaveModel.setPatientDob(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_PATIENT_DOB)));
                caseSaveModel.setImageDetails(gson.fromJson(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_FILE_TO_UPLOAD)), arrayImageDetailsListType));
                caseSaveModel.setLesions(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_LESIONS)));
                caseSaveModel.setDermatologySymptoms(gson.fromJson(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_DERMATOLOGY_SYMPTOMS)), arrayDropListListType));
                caseSaveModel.setGeneralSymptoms(gson.fromJson(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_GENERAL_SYMPTOMS)), arrayDropListListType));
                caseSaveModel.setDermatologyComments(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_DERMATOLOGY_SYMPTOMS_NOTES)));
                caseSaveModel.setGeneralComments(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_GENERAL_SYMPTOMS_NOTES)));
                caseSaveModel.setComments(cursorSavedCase.getString(cursorSavedCase.getColumnIndex(CreateCaseSubmitParams.COLUMN_COMMENTS)));
                savedCaseDetailsList.add(caseSaveModel);
            }
            cursorSavedCase.close();
        }
        return savedCaseDetailsList;
    }

    /**
     * Deletes the draft with this id and returns how many rows were removed. That is 1 when it
     * existed, because id is the primary key, and 0 when it did not or when an SQLiteException was
     * caught and the delete rolled back.
     */
    public int deleteCaseSaveData(String id) {
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // The id is bound as text. The INTEGER affinity of the id column converts "4" to 4
            // before comparing, so the text form from getSavedCaseDetailsData matches.
            result = db.delete(CreateCaseSubmitParams.TABLE_CASE_SAVE, "id=?",
                    new String[]{id});
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Builds summary rows for the cases with the given status, in the reverse of the order the
     * query returns them. Rows read as A, B, C come back as C, B, A. Only display id, UID, name,
     * image, date of birth, gender and creation time are read here.
     */
    public List<CasePendingDatum> getCaseOffLineDataFromDB(String status) {
        List<CasePendingDatum> offLineCases = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorOffLineCaseData = db.rawQuery(getCaseOffLineDataSelectQuery(CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE, status), null);
        if (cursorOffLineCaseData != null) {
            while (cursorOffLineCaseData.moveToNext()) {
                CasePendingDatum offlineCase = new CasePendingDatum();
                offlineCase.setCaseDisplayID(cursorOffLineCaseData.getString(cursorOffLineCaseData.getColumnIndex(CaseListOfflineParams.COLUMN_CASE_DISPLAY_ID)));
                offlineCase.setCaseUID(cursorOffLineCaseData.getString(cursorOffLineCaseData.getColumnIndex(CaseListOfflineParams.COLUMN_CASE_UID)));
                offlineCase.setPatientName(cursorOffLineCaseData.getString(cursorOffLineCaseData.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_NAME)));
                offlineCase.setProfileImage(cursorOffLineCaseData.getString(cursorOffLineCaseData.getColumnIndex(CaseListOfflineParams.COLUMN_PROFILE_IMAGE)));
                // respondedBy is set to the status argument itself, not to a column value, so
                // every row in one call gets the same value.
                offlineCase.setRespondedBy(status);
                offlineCase.setDOB(cursorOffLineCaseData.getString(cursorOffLineCaseData.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_DOB)));
                offlineCase.setGender(cursorOffLineCaseData.getString(cursorOffLineCaseData.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_GENDER)));
                offlineCase.setCreatedAt(cursorOffLineCaseData.getString(cursorOffLineCaseData.getColumnIndex(CaseListOfflineParams.COLUMN_CREATED_AT)));
                offLineCases.add(offlineCase);
            }
            cursorOffLineCaseData.close();
        }
        // Reversing puts the rows the scan returns last at the front of the list.
        Collections.reverse(offLineCases);
        return offLineCases;
    }

    /**
     * Loads the full case record for one case UID. When no row matches, the new CaseFinalDetails
     * comes back with only its default values. When several rows match, each pass overwrites the
     * last, so the final row's values win.
     */
    public CaseFinalDetails getCaseFinalDetailsData(String caselUID) {
        CaseFinalDetails caseFinalDetails = new CaseFinalDetails();
        Gson gson = new Gson();
        Type dropDownDataType = new TypeToken<DropDownData>() {
        }.getType();
        Type arrayDropListListType = new TypeToken<ArrayList<DropDownData>>() {
        }.getType();
        Type arrayImageDetailsListType = new TypeToken<ArrayList<ImageDetail>>() {
        }.getType();
        SQLiteDatabase db = this.getReadableDatabase();
        // Only the case columns are read here. getEvaluationDetailsData runs its own query on the
        // same row for the evaluation columns.
        Cursor cursorCaseDetails = db.rawQuery(getCaseDetailsDataSelectQuery(CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE), new String[]{String.valueOf(caselUID)});
        if (cursorCaseDetails != null) {
            while (cursorCaseDetails.moveToNext()) {
                // id comes back as text and is parsed with Integer.valueOf, so a stored 15 becomes
                // 15.
                caseFinalDetails.setID(Integer.valueOf(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_ID))));
                caseFinalDetails.setCaseUID(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_CASE_UID)));
                caseFinalDetails.setCaseDisplayID(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_CASE_DISPLAY_ID)));
                caseFinalDetails.setPatientName(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_NAME)));
                caseFinalDetails.setProfileImage(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PROFILE_IMAGE)));
                caseFinalDetails.setDOB(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_DOB)));
                caseFinalDetails.setGender(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_GENDER)));
                caseFinalDetails.setTypeOfVisit(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_TYPE_OF_VISIT)));
                caseFinalDetails.setFollowUpCaseId(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_ID)));
                caseFinalDetails.setAdditionalComments(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_ADDITIONAL_COMMENTS)));
                caseFinalDetails.setPatientID(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_ID)));
                caseFinalDetails.setPatientNumber(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_NUMBER)));
                caseFinalDetails.setCreatedAt(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_CREATED_AT)));
                caseFinalDetails.setUpdatedAt(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_UPDATED_AT)));
                caseFinalDetails.setDuration(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_DURATION)));
                caseFinalDetails.setCaseClosedStatus(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_STATUS)));
                caseFinalDetails.setFirstName(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_FIRST_NAME)));
                caseFinalDetails.setLastName(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_PATIENT_LAST_NAME)));
                caseFinalDetails.setFollowUpDisplayID(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_DISPLAY_ID)));
                // The symptom lists come back from their JSON text as ArrayList<DropDownData>. A
                // stored "null" gives null.
                caseFinalDetails.setDermatologySymptoms(gson.fromJson(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS)), arrayDropListListType));
                caseFinalDetails.setDermatologySymptomNote(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS_NOTES)));
                caseFinalDetails.setGeneralSymptoms(gson.fromJson(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS)), arrayDropListListType));
                caseFinalDetails.setGeneralSymptomNote(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS_NOTES)));
                caseFinalDetails.setCareSite(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_CARE_SITE)));
                caseFinalDetails.setCareSiteID(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_CARE_SITE_ID)));
                caseFinalDetails.setImagesList(gson.fromJson(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_IMAGES_LIST)), arrayDropListListType));
            }
            cursorCaseDetails.close();
        }
        return caseFinalDetails;
    }

    /**
     * Reads the evaluation columns of the row with this case UID. The treatment, diagnosis and
     * recommended-test lists are parsed from JSON, and the notes are copied as text. No match
     * leaves the defaults, and several matches keep the last row's values.
     */
    public EvaluationDetails getEvaluationDetailsData(String caselUID) {
        EvaluationDetails evaluationDetails = new EvaluationDetails();
        Gson gson = new Gson();
        Type arrayDropListListType = new TypeToken<ArrayList<DropDownData>>() {
        }.getType();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorCaseDetails = db.rawQuery(getCaseDetailsDataSelectQuery(CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE), new String[]{String.valueOf(caselUID)});
        if (cursorCaseDetails != null) {
            while (cursorCaseDetails.moveToNext()) {
                evaluationDetails.setTreatmentDetails(gson.fromJson(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_TREATMENT_DETAILS)), arrayDropListListType));
                evaluationDetails.setTreatmentNote(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_TREATMENT_NOTE)));
                evaluationDetails.setDiagnosisDetails(gson.fromJson(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_DIAGNOSIS_DETAILS)), arrayDropListListType));
                evaluationDetails.setDiagnosisNote(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_DIAGNOSIS_NOTE)));
                evaluationDetails.setRecommendedTests(gson.fromJson(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_RECOMMENDED_TESTS)), arrayDropListListType));
                // This reads treatment_list_additional_comments, not additional_comments, which
                // getCaseFinalDetailsData reads for the case itself.
                evaluationDetails.setAdditionalComments(cursorCaseDetails.getString(cursorCaseDetails.getColumnIndex(CaseListOfflineParams.COLUMN_TREATMENT_LIST_ADDITIONAL_COMMENTS)));
            }
            cursorCaseDetails.close();
        }
        return evaluationDetails;
    }

    /**
     * Clears the whole offline case table in one transaction. On an SQLiteException the delete is
     * rolled back and the rows stay.
     */
    public void deleteCaseOffLineData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE, null, null);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the case_uid of the last row the full-table query yields, or "0" when the table is
     * empty. There is no ORDER BY, so "last" means last in the order SQLite scans the table.
     */
    public String getLastCaseUid(){
        String lastCaseUid="0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorCaseList = db.rawQuery("SELECT  * FROM " + CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE,null);
        if (cursorCaseList != null) {
            // moveToLast returns false on an empty cursor, which keeps the default "0".
            if(cursorCaseList.moveToLast()){
                lastCaseUid = cursorCaseList.getString(cursorCaseList.getColumnIndex(CaseListOfflineParams.COLUMN_CASE_UID));
            }
            cursorCaseList.close();
        }
        return lastCaseUid;
    }

    /**
     * Collects case_uid for every row whose status is the text '0', in row order. An empty table
     * or no match gives an empty list.
     */
    public ArrayList<String> getPendingCaseUid(){
        ArrayList<String> pendingCaseUidList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The quoted '0' is compared as text against the TEXT status column, so a row storing "0"
        // matches and one storing "00" does not.
        Cursor cursorCaseList = db.rawQuery("SELECT  * FROM " + CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE+" WHERE status = '0'",null);
        if (cursorCaseList != null) {
            while (cursorCaseList.moveToNext()) {
                pendingCaseUidList.add(cursorCaseList.getString(cursorCaseList.getColumnIndex(CaseListOfflineParams.COLUMN_CASE_UID)));
            }
            cursorCaseList.close();
        }
        return pendingCaseUidList;
    }

    /**
     * Rewrites stored cases from the response, matching each one by its case UID. Each case runs
     * in its own transaction with a newly compiled statement, so cases before a failure stay
     * committed and the failing one rolls back. The response and its list must be non-null,
     * because unlike insertCaseListOfflineData there is no early return.
     */
    public void updatePendingCaseData(CaseListOfflineResponse caseListOfflineResponse){
        // SQLiteOpenHelper normally hands back the same writable connection here, which is why the
        // update statements can run on it.
        SQLiteDatabase db = this.getReadableDatabase();
        Gson gson = new Gson();
        for(int i=0;i <caseListOfflineResponse.getFinalCaseList().size();i++) {
            FinalCaseList finalCase = caseListOfflineResponse.getFinalCaseList().get(i);
            // A new statement is compiled on each pass and closed in the finally block of that
            // same pass.
            SQLiteStatement statement = db.compileStatement(caseListOffLineDataUpdateQuery(CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE));
            db.beginTransaction();
            try {
                statement.bindString(1, String.valueOf(finalCase.getCaseFinalDetails().getID()));
                statement.bindString(2, finalCase.getCaseFinalDetails().getCaseUID());
                statement.bindString(3, finalCase.getCaseFinalDetails().getCaseDisplayID());
                statement.bindString(4, finalCase.getCaseFinalDetails().getPatientName());
                statement.bindString(5, finalCase.getCaseFinalDetails().getDOB());
                statement.bindString(6, finalCase.getCaseFinalDetails().getGender());
                statement.bindString(7, finalCase.getCaseFinalDetails().getTypeOfVisit());
                statement.bindString(8, finalCase.getCaseFinalDetails().getFollowUpCaseId());
                statement.bindString(9, String.valueOf(finalCase.getCaseFinalDetails().getAdditionalComments()));
                statement.bindString(10, finalCase.getCaseFinalDetails().getPatientID());
                statement.bindString(11, String.valueOf(finalCase.getCaseFinalDetails().getPatientNumber()));
                statement.bindString(12, finalCase.getCaseFinalDetails().getCreatedAt());
                statement.bindString(13, finalCase.getCaseFinalDetails().getUpdatedAt());
                statement.bindString(14, finalCase.getCaseFinalDetails().getDuration());
                statement.bindString(15, finalCase.getCaseFinalDetails().getCaseClosedStatus());
                statement.bindString(16, finalCase.getCaseFinalDetails().getFirstName());
                statement.bindString(17, finalCase.getCaseFinalDetails().getLastName());
                statement.bindString(18, finalCase.getCaseFinalDetails().getCareSite());
                statement.bindString(19, finalCase.getCaseFinalDetails().getCareSiteID());
                statement.bindString(20, gson.toJson(finalCase.getCaseFinalDetails().getDermatologySymptoms()));
                statement.bindString(21, finalCase.getCaseFinalDetails().getDermatologySymptomNote());
                statement.bindString(22, gson.toJson(finalCase.getCaseFinalDetails().getGeneralSymptoms()));
                statement.bindString(23, finalCase.getCaseFinalDetails().getGeneralSymptomNote());
                statement.bindString(24, finalCase.getCaseFinalDetails().getProfileImage());
                statement.bindString(25, gson.toJson(finalCase.getCaseFinalDetails().getImagesList()));
                statement.bindString(26, String.valueOf(finalCase.getCaseFinalDetails().getFollowUpDisplayID()));
                statement.bindString(27, gson.toJson(finalCase.getEvaluationDetails().getTreatmentDetails()));
                statement.bindString(28, finalCase.getEvaluationDetails().getTreatmentNote());
                statement.bindString(29, gson.toJson(finalCase.getEvaluationDetails().getDiagnosisDetails()));
                statement.bindString(30, finalCase.getEvaluationDetails().getDiagnosisNote());
                statement.bindString(31, gson.toJson(finalCase.getEvaluationDetails().getRecommendedTests()));
                statement.bindString(32, finalCase.getEvaluationDetails().getAdditionalComments());
                // The 33rd value fills the WHERE placeholder, so the row whose case_uid equals
                // this case's UID is rewritten. Position 2 writes the same UID back.
                statement.bindString(33, finalCase.getCaseFinalDetails().getCaseUID());
                // executeInsert runs the UPDATE and its returned row id is ignored. A UID with no
                // stored row updates nothing and raises no error.
                statement.executeInsert();
                statement.clearBindings();
                // The success mark comes only after the update has run, so endTransaction commits
                // this case alone.
                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.printStackTrace();
                // break stops at the first SQLiteException, so later cases in the list are not
                // tried.
                break;
            } finally {
                // The finally block ends the transaction and releases the statement whether the
                // update succeeded or not, including on the break path.
                db.endTransaction();
                statement.close();
            }
        }
    }

    /**
     * Scans every row in Java and compares case_uid ignoring case, so "AB12" matches a stored
     * "ab12". It returns true on the first match and closes the cursor on both return paths.
     * caseUid must be non-null because equalsIgnoreCase is called on it, while a row with a NULL
     * case_uid simply does not match.
     */
    public boolean checkCaseUidExists(String caseUid){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorCaseList = db.rawQuery("SELECT  * FROM " + CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE,null);
        if (cursorCaseList != null) {
            while (cursorCaseList.moveToNext()) {
                if (caseUid.equalsIgnoreCase(cursorCaseList.getString(cursorCaseList.getColumnIndex(CaseListOfflineParams.COLUMN_CASE_UID)))){
                    cursorCaseList.close();
                    return true;
                }
            }
            cursorCaseList.close();
        }
        return false;
    }

    /**
     * Names of the six lookup tables and their columns. Every table has id and name; the care-site
     * table adds uid, and the case-id table adds case_display_id.
     */
    public interface CreateCaseDropDownParams {
        String TABLE_PROVIDER_SITES = "tbl_provider_sites";
        String TABLE_GENERAL_SYMPTOMS = "tbl_general_symptoms";
        String TABLE_DERMATOLOGY_SYMPTOMS = "tbl_dermatology_symptoms";
        String TABLE_CASE_IDS = "tbl_case_ids";
        String TABLE_LESIONS = "tbl_lesions";
        String TABLE_CARE_SITE = "tbl_care_site";

        String COLUMN_ID = "id";
        String COLUMN_UID = "uid";
        String COLUMN_CASE_DISPLAY_ID = "case_display_id";
        String COLUMN_NAME = "name";
    }

    /**
     * Names for the draft table. The insert query and the draft reader both look columns up
     * through these names.
     */
    public interface CreateCaseSubmitParams {
        String TABLE_CASE_SAVE = "tbl_case_save";
        String COLUMN_ID = "id";
        String COLUMN_PROVIDER_SITE = "provider_site";
        String COLUMN_CARE_SITE = "care_site";
        String COLUMN_TYPE_OF_VISIT = "type_of_visit";
        String COLUMN_FOLLOW_UP_CASE_ID = "follow_up_case_id";
        String COLUMN_PATIENT_FIRST_NAME = "first_name";
        String COLUMN_PATIENT_LAST_NAME = "last_name";
        String COLUMN_PATIENT_ID = "patient_id";
        String COLUMN_PATIENT_PHONE = "patient_phone";
        String COLUMN_PATIENT_GENDER = "gender";
        String COLUMN_PATIENT_DOB = "dob";
        String COLUMN_FILE_TO_UPLOAD = "file_to_upload";
        String COLUMN_LESIONS = "lesions";
        String COLUMN_DERMATOLOGY_SYMPTOMS = "dermatology_symptoms";
        String COLUMN_GENERAL_SYMPTOMS = "general_symptoms";
        String COLUMN_DERMATOLOGY_SYMPTOMS_NOTES = "dermatology_symptoms_notes";
        String COLUMN_GENERAL_SYMPTOMS_NOTES = "general_symptoms_notes";
        String COLUMN_COMMENTS = "comments";
    }

    /**
     * Names for the offline case table. COLUMN_CASE_UID must stay equal to the case_uid spelled
     * directly in the update and select queries and in getPendingCaseUid.
     */
    public interface CaseListOfflineParams {
        String TABLE_CASE_LIST_OFFLINE = "tbl_case_list_off_line";
        String COLUMN_ID = "id";
        String COLUMN_CASE_UID = "case_uid";
        String COLUMN_CASE_DISPLAY_ID = "case_display_id";
        String COLUMN_PATIENT_NAME = "patient_name";
        String COLUMN_PATIENT_DOB = "dob";
        String COLUMN_PATIENT_GENDER = "gender";
        String COLUMN_TYPE_OF_VISIT = "type_of_visit";
        String COLUMN_FOLLOW_UP_CASE_ID = "follow_up_case_id";
        String COLUMN_ADDITIONAL_COMMENTS = "additional_comments";
        String COLUMN_PATIENT_ID = "patient_id";
        String COLUMN_PATIENT_NUMBER = "patient_number";
        String COLUMN_CREATED_AT = "created_at";
        String COLUMN_UPDATED_AT = "updated_at";
        String COLUMN_DURATION = "duration";
        String COLUMN_STATUS = "status";
        String COLUMN_PROVIDER_SITE = "provider_site";
        String COLUMN_PATIENT_FIRST_NAME = "first_name";
        String COLUMN_PATIENT_LAST_NAME = "last_name";
        String COLUMN_CARE_SITE = "care_site";
        String COLUMN_CARE_SITE_ID = "care_site_id";
        String COLUMN_DERMATOLOGY_SYMPTOMS = "dermatology_symptoms";
        String COLUMN_DERMATOLOGY_SYMPTOMS_NOTES = "dermatology_symptoms_notes";
        String COLUMN_GENERAL_SYMPTOMS = "general_symptoms";
        String COLUMN_GENERAL_SYMPTOMS_NOTES = "general_symptoms_notes";
        String COLUMN_PROFILE_IMAGE = "profile_image";
        String COLUMN_IMAGES_LIST = "images_list";
        String COLUMN_FOLLOW_UP_CASE_DISPLAY_ID = "follow_up_case_display_id";
        String COLUMN_TREATMENT_DETAILS = "treatment_details";
        String COLUMN_TREATMENT_NOTE = "treatment_note";
        String COLUMN_DIAGNOSIS_DETAILS = "diagnosis_details";
        String COLUMN_DIAGNOSIS_NOTE = "diagnosis_note";
        String COLUMN_RECOMMENDED_TESTS = "recommended_tests";
        String COLUMN_TREATMENT_LIST_ADDITIONAL_COMMENTS = "treatment_list_additional_comments";
    }

    /**
     * id is INTEGER PRIMARY KEY, an alias for the rowid, in this table and the other lookup
     * tables. That is why ids must be unique integers and why getInt reads them back.
     */
    private String providerSitesTableCreateQuery() {
        return "CREATE TABLE " + CreateCaseDropDownParams.TABLE_PROVIDER_SITES + " (" +
                CreateCaseDropDownParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CreateCaseDropDownParams.COLUMN_NAME + " TEXT" +
                ")";
    }

    private String generalSymptomsTableCreateQuery() {
        return "CREATE TABLE " + CreateCaseDropDownParams.TABLE_GENERAL_SYMPTOMS + " (" +
                CreateCaseDropDownParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CreateCaseDropDownParams.COLUMN_NAME + " TEXT" +
                ")";
    }

    private String dermatologySymptomsTableCreateQuery() {
        return "CREATE TABLE " + CreateCaseDropDownParams.TABLE_DERMATOLOGY_SYMPTOMS + " (" +
                CreateCaseDropDownParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CreateCaseDropDownParams.COLUMN_NAME + " TEXT" +
                ")";
    }

    /**
     * The case-id table holds case_display_id between id and name, matching
     * caseIdDropDownDataInsertQuery.
     */
    private String caseIdTableCreateQuery() {
        return "CREATE TABLE " + CreateCaseDropDownParams.TABLE_CASE_IDS + " (" +
                CreateCaseDropDownParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CreateCaseDropDownParams.COLUMN_CASE_DISPLAY_ID + " TEXT," +
                CreateCaseDropDownParams.COLUMN_NAME + " TEXT" +
                ")";
    }

    private String lesionsTableCreateQuery() {
        return "CREATE TABLE " + CreateCaseDropDownParams.TABLE_LESIONS + " (" +
                CreateCaseDropDownParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CreateCaseDropDownParams.COLUMN_NAME + " TEXT" +
                ")";
    }

    /**
     * A fresh file gets care_site as the second column. A file upgraded by onUpgrade has it as the
     * last column. This does no harm, because the insert names its columns and the reader looks
     * them up by name.
     */
    private String caseSaveTableCreateQuery() {
        return "CREATE TABLE " + CreateCaseSubmitParams.TABLE_CASE_SAVE + " (" +
                CreateCaseSubmitParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CreateCaseSubmitParams.COLUMN_CARE_SITE + " TEXT," +
                CreateCaseSubmitParams.COLUMN_TYPE_OF_VISIT + " TEXT," +
                CreateCaseSubmitParams.COLUMN_FOLLOW_UP_CASE_ID + " TEXT," +
                CreateCaseSubmitParams.COLUMN_PATIENT_FIRST_NAME + " TEXT," +
                CreateCaseSubmitParams.COLUMN_PATIENT_LAST_NAME + " TEXT," +
                CreateCaseSubmitParams.COLUMN_PATIENT_ID + " TEXT," +
                CreateCaseSubmitParams.COLUMN_PATIENT_PHONE + " TEXT," +
                CreateCaseSubmitParams.COLUMN_PATIENT_GENDER + " TEXT," +
                CreateCaseSubmitParams.COLUMN_PATIENT_DOB + " TEXT," +
                CreateCaseSubmitParams.COLUMN_FILE_TO_UPLOAD + " TEXT," +
                CreateCaseSubmitParams.COLUMN_LESIONS + " TEXT," +
                CreateCaseSubmitParams.COLUMN_DERMATOLOGY_SYMPTOMS + " TEXT," +
                CreateCaseSubmitParams.COLUMN_GENERAL_SYMPTOMS + " TEXT," +
                CreateCaseSubmitParams.COLUMN_DERMATOLOGY_SYMPTOMS_NOTES + " TEXT," +
                CreateCaseSubmitParams.COLUMN_GENERAL_SYMPTOMS_NOTES + " TEXT," +
                CreateCaseSubmitParams.COLUMN_COMMENTS + " TEXT" +
                ")";
    }

    /**
     * ALTER TABLE ADD COLUMN appends care_site at the end of the table, with NULL in every
     * existing row.
     */
    private String caseSaveTableUpdateQuery() {
        return "ALTER TABLE " + CreateCaseSubmitParams.TABLE_CASE_SAVE +
                " ADD COLUMN " + CreateCaseSubmitParams.COLUMN_CARE_SITE + " TEXT";
    }

    /**
     * Uses IF NOT EXISTS because both onCreate and onUpgrade run it.
     */
    private String careSiteTableCreateQuery() {
        return "CREATE TABLE IF NOT EXISTS " + CreateCaseDropDownParams.TABLE_CARE_SITE + " (" +
                CreateCaseDropDownParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CreateCaseDropDownParams.COLUMN_UID + " TEXT," +
                CreateCaseDropDownParams.COLUMN_NAME + " TEXT" +
                ")";
    }

    /**
     * Also runs from both onCreate and onUpgrade, hence IF NOT EXISTS. Every column except the
     * integer id is TEXT, so JSON lists, numbers and dates are all stored as strings.
     */
    private String caseListOfflineTableCreateQuery() {
        return "CREATE TABLE IF NOT EXISTS " + CaseListOfflineParams.TABLE_CASE_LIST_OFFLINE + " (" +
                CaseListOfflineParams.COLUMN_ID + " INTEGER PRIMARY KEY," +
                CaseListOfflineParams.COLUMN_CASE_UID + " TEXT," +
                CaseListOfflineParams.COLUMN_CASE_DISPLAY_ID + " TEXT," +
                CaseListOfflineParams.COLUMN_PATIENT_NAME + " TEXT," +
                CaseListOfflineParams.COLUMN_PATIENT_DOB + " TEXT," +
                CaseListOfflineParams.COLUMN_PATIENT_GENDER + " TEXT," +
                CaseListOfflineParams.COLUMN_TYPE_OF_VISIT + " TEXT," +
                CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_ID + " TEXT," +
                CaseListOfflineParams.COLUMN_ADDITIONAL_COMMENTS + " TEXT," +
                CaseListOfflineParams.COLUMN_PATIENT_ID + " TEXT," +
                CaseListOfflineParams.COLUMN_PATIENT_NUMBER + " TEXT," +
                CaseListOfflineParams.COLUMN_CREATED_AT + " TEXT," +
                CaseListOfflineParams.COLUMN_UPDATED_AT + " TEXT," +
                CaseListOfflineParams.COLUMN_DURATION + " TEXT," +
                CaseListOfflineParams.COLUMN_STATUS + " TEXT," +
                CaseListOfflineParams.COLUMN_PROVIDER_SITE + " TEXT," +
                CaseListOfflineParams.COLUMN_PATIENT_FIRST_NAME + " TEXT," +
                CaseListOfflineParams.COLUMN_PATIENT_LAST_NAME + " TEXT," +
                CaseListOfflineParams.COLUMN_CARE_SITE + " TEXT," +
                CaseListOfflineParams.COLUMN_CARE_SITE_ID + " TEXT," +
                CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS + " TEXT," +
                CaseListOfflineParams.COLUMN_DERMATOLOGY_SYMPTOMS_NOTES + " TEXT," +
                CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS + " TEXT," +
                CaseListOfflineParams.COLUMN_GENERAL_SYMPTOMS_NOTES + " TEXT," +
                CaseListOfflineParams.COLUMN_PROFILE_IMAGE + " TEXT," +
                CaseListOfflineParams.COLUMN_IMAGES_LIST + " TEXT," +
                CaseListOfflineParams.COLUMN_FOLLOW_UP_CASE_DISPLAY_ID + " TEXT," +
                CaseListOfflineParams.COLUMN_TREATMENT_DETAILS + " TEXT," +
                CaseListOfflineParams.COLUMN_TREATMENT_NOTE + " TEXT," +
                CaseListOfflineParams.COLUMN_DIAGNOSIS_DETAILS + " TEXT," +
                CaseListOfflineParams.COLUMN_DIAGNOSIS_NOTE + " TEXT," +
                CaseListOfflineParams.COLUMN_RECOMMENDED_TESTS + " TEXT," +
                CaseListOfflineParams.COLUMN_TREATMENT_LIST_ADDITIONAL_COMMENTS + " TEXT" +
                ")";
    }
}
