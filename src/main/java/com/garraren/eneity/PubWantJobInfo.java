/*
 * A serializable holder for one job seeker's résumé: twenty-one string fields covering contact
 * details, personal data, wanted position, salary and location, and experience. Each getter and
 * setter stores and returns the value unchanged, without parsing or validation. All fields start
 * as null. One field uses the recru_ prefix instead of resume_, so its accessors share their names
 * with the job-posting holder.
 */
package com.garraren.eneity;

import java.io.Serializable;

/**
 * 发布求职简历
 * 
 */
public class PubWantJobInfo implements Serializable {

	/**
	 * The fixed version id keeps older serialized résumés loadable after fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 1L;
	private String resume_id;// 简历编号
	private String resume_name;// 姓名
	private String resume_qq;// qq号码
	/**
	 * Named with the posting prefix, so its getter and setter match PubRecruitInfo; it is separate
	 * from resume_positionType below.
	 */
	private String recru_workCategory;// 工作类别
	private String resume_tel;// 电话
	private String resume_mobile;// 手机
	/**
	 * Stored as given, with no format check.
	 */
	private String resume_email;

	private String resume_address;// 联系地址
	private String resume_gender;// 性别
	/**
	 * Kept as text; no date parsing or age calculation happens in this class.
	 */
	private String resume_birthday;// 出生日期
	private String resume_maritalstatus;// 婚姻状况
	/**
	 * Stored as a plain string and written out with the other fields when the object is
	 * serialized.
	 */
	private String resume_IDnumber;// 身份证号
	private String resume_CensusRegister; // 户口所在地

	private String resume_positionType;// 职位类别
	private String resume_certificates;// 技能与证书
	private String resume_ext;// 自我评价

	/**
	 * Salary and years of service are text and must be parsed by callers before numeric use.
	 */
	private String resume_expectedSalary;// 期望年薪
	private String resume_workServiceYear;// 工作年限
	/**
	 * Province and city are set independently; nothing checks that they match.
	 */
	private String resume_wantedProvince;// 意向地点省份
	private String resume_wantedCity; // 意向地点城市
	/**
	 * Work history is one string, so any structure inside it is up to the caller.
	 */
	private String resume_workExperience;// 工作经验

	public String getResume_id() {
		return resume_id;
	}

	public void setResume_id(String resume_id) {
		this.resume_id = resume_id;
	}

	public String getResume_name() {
		return resume_name;
	}

	public void setResume_name(String resume_name) {
		this.resume_name = resume_name;
	}

	public String getResume_qq() {
		return resume_qq;
	}

	public void setResume_qq(String resume_qq) {
		this.resume_qq = resume_qq;
	}

 


	public String getRecru_workCategory() {
		return recru_workCategory;
	}

	public void setRecru_workCategory(String recru_workCategory) {
		this.recru_workCategory = recru_workCategory;
	}

	public String getResume_tel() {
		return resume_tel;
	}

	public void setResume_tel(String resume_tel) {
		this.resume_tel = resume_tel;
	}

	public String getResume_mobile() {
		return resume_mobile;
	}

	public void setResume_mobile(String resume_mobile) {
		this.resume_mobile = resume_mobile;
	}

	public String getResume_email() {
		return resume_email;
	}

	public void setResume_email(String resume_email) {
		this.resume_email = resume_email;
	}

	public String getResume_address() {
		return resume_address;
	}

	public void setResume_address(String resume_address) {
		this.resume_address = resume_address;
	}

	public String getResume_gender() {
		return resume_gender;
	}

	public void setResume_gender(String resume_gender) {
		this.resume_gender = resume_gender;
	}

	public String getResume_birthday() {
		return resume_birthday;
	}

	public void setResume_birthday(String resume_birthday) {
		this.resume_birthday = resume_birthday;
	}

	public String getResume_maritalstatus() {
		return resume_maritalstatus;
	}

	public void setResume_maritalstatus(String resume_maritalstatus) {
		this.resume_maritalstatus = resume_maritalstatus;
	}

	/**
	 * Returns the stored string unchanged, or null if it was never set.
	 */
	public String getResume_IDnumber() {
		return resume_IDnumber;
	}

	public void setResume_IDnumber(String resume_IDnumber) {
		this.resume_IDnumber = resume_IDnumber;
	}

	public String getResume_CensusRegister() {
		return resume_CensusRegister;
	}

	public void setResume_CensusRegister(String resume_CensusRegister) {
		this.resume_CensusRegister = resume_CensusRegister;
	}

	public String getResume_positionType() {
		return resume_positionType;
	}

	public void setResume_positionType(String resume_positionType) {
		this.resume_positionType = resume_positionType;
	}

	public String getResume_certificates() {
		return resume_certificates;
	}

	public void setResume_certificates(String resume_certificates) {
		this.resume_certificates = resume_certificates;
	}

	public String getResume_ext() {
		return resume_ext;
	}

	public void setResume_ext(String resume_ext) {
		this.resume_ext = resume_ext;
	}

	public String getResume_expectedSalary() {
		return resume_expectedSalary;
	}

	public void setResume_expectedSalary(String resume_expectedSalary) {
		this.resume_expectedSalary = resume_expectedSalary;
	}

	public String getResume_workServiceYear() {
		return resume_workServiceYear;
	}

	public void setResume_workServiceYear(String resume_workServiceYear) {
		this.resume_workServiceYear = resume_workServiceYear;
	}

	public String getResume_wantedProvince() {
		return resume_wantedProvince;
	}

	public void setResume_wantedProvince(String resume_wantedProvince) {
		this.resume_wantedProvince = resume_wantedProvince;
	}

	public String getResume_wantedCity() {
		return resume_wantedCity;
	}

	public void setResume_wantedCity(String resume_wantedCity) {
		this.resume_wantedCity = resume_wantedCity;
	}

	/**
	 * Returns the stored text unchanged, or null if it was never set.
	 */
	public String getResume_workExperience() {
		return resume_workExperience;
	}

	public void setResume_workExperience(String resume_workExperience) {
		this.resume_workExperience = resume_workExperience;
	}

 

}
