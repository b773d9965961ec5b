/*
 * A serializable holder for one job posting: twenty string fields covering the position, candidate
 * requirements, workplace, validity and contact details. Each getter and setter stores and returns
 * the value unchanged, with no parsing or validation. Every field is null until set, so code
 * reading a partly filled posting must handle nulls.
 */
package com.garraren.eneity;

import java.io.Serializable;

/**
 * 发布招聘信息
 * 
 */
public class PubRecruitInfo implements Serializable  {
 
	/**
	 * The fixed version id keeps older serialized postings loadable when fields change; added
	 * fields come back as null.
	 */
	private static final long serialVersionUID = 1L;
	// 主键
	private String recru_id;
	// 职位
	private String recru_position;
	// 人数
	private String recru_number;
	// 性别
	private String recru_gender;
	// 年龄
	private String recru_age;
	// 职位类型
	private String recru_workCategory;
	// 工作经验
	private String recru_workserviceYear;
	// 学历要求
	private String recru_education;
	// 薪资要求
	private String recru_salary;
	// 专业要求
	private String recru_professional;
	// 工作省份
	private String recru_workProvince;
	// 工作城市
	private String recru_workCity;

	// 有效日期
	private String recru_validitydate;
	// 职位要求
	private String recru_requirements;
	// 联系地址
	private String recru_contactaddr;
	// 联系人
	private String recru_contactname;
	// 电话
	private String recru_contacttel;
	// 手机
	private String recru_contactmobile;
	// 邮箱
	private String recru_contactemail;
	// 公司网址
	private String recru_companywebsite;

	/**
	 * The id is text like the rest, so two postings with equal ids are not detected or merged
	 * here.
	 */
	public String getRecru_id() {
		return recru_id;
	}
	public void setRecru_id(String recru_id) {
		this.recru_id = recru_id;
	}
	public String getRecru_position() {
		return recru_position;
	}
	public void setRecru_position(String recru_position) {
		this.recru_position = recru_position;
	}
	/**
	 * Headcount, like age and salary below, is free text and must be parsed by callers before any
	 * numeric use.
	 */
	public String getRecru_number() {
		return recru_number;
	}
	public void setRecru_number(String recru_number) {
		this.recru_number = recru_number;
	}
	public String getRecru_gender() {
		return recru_gender;
	}
	public void setRecru_gender(String recru_gender) {
		this.recru_gender = recru_gender;
	}
	public String getRecru_age() {
		return recru_age;
	}
	public void setRecru_age(String recru_age) {
		this.recru_age = recru_age;
	}
	/**
	 * The same getter and setter names exist in PubWantJobInfo, so both classes expose this value
	 * under one name.
	 */
	public String getRecru_workCategory() {
		return recru_workCategory;
	}
	public void setRecru_workCategory(String recru_workCategory) {
		this.recru_workCategory = recru_workCategory;
	}
	/**
	 * Years of work experience are kept as text, with no range check or unit.
	 */
	public String getRecru_workserviceYear() {
		return recru_workserviceYear;
	}
	public void setRecru_workserviceYear(String recru_workserviceYear) {
		this.recru_workserviceYear = recru_workserviceYear;
	}
	public String getRecru_education() {
		return recru_education;
	}
	public void setRecru_education(String recru_education) {
		this.recru_education = recru_education;
	}
	public String getRecru_salary() {
		return recru_salary;
	}
	public void setRecru_salary(String recru_salary) {
		this.recru_salary = recru_salary;
	}
	public String getRecru_professional() {
		return recru_professional;
	}
	public void setRecru_professional(String recru_professional) {
		this.recru_professional = recru_professional;
	}
	/**
	 * Province and city are set independently, and nothing checks that they match.
	 */
	public String getRecru_workProvince() {
		return recru_workProvince;
	}
	public void setRecru_workProvince(String recru_workProvince) {
		this.recru_workProvince = recru_workProvince;
	}
	public String getRecru_workCity() {
		return recru_workCity;
	}
	public void setRecru_workCity(String recru_workCity) {
		this.recru_workCity = recru_workCity;
	}
	/**
	 * The validity date is a plain string; no format is enforced, and nothing here compares it
	 * with the current time.
	 */
	public String getRecru_validitydate() {
		return recru_validitydate;
	}
	public void setRecru_validitydate(String recru_validitydate) {
		this.recru_validitydate = recru_validitydate;
	}
	/**
	 * The requirements text can be any length; nothing trims or limits it.
	 */
	public String getRecru_requirements() {
		return recru_requirements;
	}
	public void setRecru_requirements(String recru_requirements) {
		this.recru_requirements = recru_requirements;
	}
	public String getRecru_contactaddr() {
		return recru_contactaddr;
	}
	public void setRecru_contactaddr(String recru_contactaddr) {
		this.recru_contactaddr = recru_contactaddr;
	}
	
	public String getRecru_contactname() {
		return recru_contactname;
	}
	public void setRecru_contactname(String recru_contactname) {
		this.recru_contactname = recru_contactname;
	}

	/**
	 * Landline and mobile numbers are separate fields, and neither is checked for format.
	 */
	public String getRecru_contacttel() {
		return recru_contacttel;
	}
	public void setRecru_contacttel(String recru_contacttel) {
		this.recru_contacttel = recru_contacttel;
	}
	public String getRecru_contactmobile() {
		return recru_contactmobile;
	}
	public void setRecru_contactmobile(String recru_contactmobile) {
		this.recru_contactmobile = recru_contactmobile;
	}
	/**
	 * The email and website values are stored without format checks.
	 */
	public String getRecru_contactemail() {
		return recru_contactemail;
	}
	public void setRecru_contactemail(String recru_contactemail) {
		this.recru_contactemail = recru_contactemail;
	}
	public String getRecru_companywebsite() {
		return recru_companywebsite;
	}
	public void setRecru_companywebsite(String recru_companywebsite) {
		this.recru_companywebsite = recru_companywebsite;
	}

}
