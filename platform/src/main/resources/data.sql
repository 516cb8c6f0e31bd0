-- The sample data set. Ids are n * 1000 + the entity's id discriminator, with n below 1,000,000.

-- Users and groups (passwords: admin and employee "nimda", customer@shop.example "1234")
INSERT INTO principal (dtype, id, code, display_name) VALUES
    ('user_group', 1005, 'admingroup', 'Administrators'),
    ('user_group', 2005, 'customergroup', 'Customers'),
    ('user_group', 3005, 'employeegroup', 'Employees');
INSERT INTO principal (dtype, id, code, display_name, first_name, last_name, encoded_password, login_disabled, customer_type) VALUES
    ('employee', 1004, 'admin', 'Administrator', 'Admin', 'Istrator', '{bcrypt}$2a$10$wNUuB7rDCjuTcMMOeudVtu1k9cdU.rQgX6Kp37gXBOXwswzbpasNS', FALSE, NULL),
    ('employee', 2004, 'employee', 'Employee', 'Emma', 'Ployee', '{bcrypt}$2a$10$wNUuB7rDCjuTcMMOeudVtu1k9cdU.rQgX6Kp37gXBOXwswzbpasNS', FALSE, NULL),
    ('customer', 1003, 'customer@shop.example', 'Jane Customer', 'Jane', 'Customer', '{bcrypt}$2a$10$zJAizLFStaCI0Q5/un82Ne80hGIjZtyzkgXlMNcyl3samb2VgRa0u', FALSE, 'REGISTERED'),
    ('customer', 2003, 'anonymous', 'Anonymous', NULL, NULL, NULL, TRUE, 'GUEST');
INSERT INTO principal_user_group (user_id, user_group_id) VALUES
    (1004, 1005), (2004, 3005), (1003, 2005), (2003, 2005);

-- Titles, countries and regions
INSERT INTO title (id, code) VALUES (1007, 'mr'), (2007, 'mrs'), (3007, 'ms');
INSERT INTO title_name (title_id, locale, value) VALUES (1007, 'en', 'Mr.'), (2007, 'en', 'Mrs.'), (3007, 'en', 'Ms.');
INSERT INTO country (id, code) VALUES (1008, 'bg'), (2008, 'gb'), (3008, 'nl'), (4008, 'us'), (5008, 'de');
INSERT INTO country_name (country_id, locale, value) VALUES
    (1008, 'en', 'Bulgaria'), (2008, 'en', 'United Kingdom'), (3008, 'en', 'Netherlands'),
    (4008, 'en', 'United States'), (5008, 'en', 'Germany');
INSERT INTO region (id, code, country_id) VALUES
    (1009, 'plovdiv', 1008), (2009, 'varna', 1008), (5009, 'sofia', 1008), (3009, 'london', 2008), (4009, 'amsterdam', 3008);
INSERT INTO region_name (region_id, locale, value) VALUES
    (1009, 'en', 'Plovdiv'), (2009, 'en', 'Varna'), (5009, 'en', 'Sofia'), (3009, 'en', 'London'), (4009, 'en', 'Amsterdam');

-- Catalogs and their versions
INSERT INTO catalog (id, code) VALUES (1012, 'polarClothes'), (2012, 'polarCmsCatalog'), (3012, 'testTaxonomyCatalog');
INSERT INTO catalog_name (catalog_id, locale, value) VALUES
    (1012, 'en', 'Polar clothes'), (2012, 'en', 'Polar CMS catalog'), (3012, 'en', 'Test taxonomy catalog');
INSERT INTO catalog_version (id, code, catalog_id) VALUES
    (1013, 'Staged', 1012), (2013, 'Online', 1012), (3013, 'Staged', 2012), (4013, 'Online', 2012),
    (5013, 'Online', 3012), (6013, 'Staged', 3012);

-- The site; its URL patterns match every address
INSERT INTO site (id, code, currency, net, enable_3d_sec, enable_persistence_cart, enable_region_based_del_mode) VALUES
    (1010, 'polarapparel-uk', 'USD', FALSE, FALSE, FALSE, FALSE);
INSERT INTO site_name (site_id, locale, value) VALUES (1010, 'en', 'Polar Apparel UK');
INSERT INTO site_supported_locales (site_id, locale) VALUES (1010, 'en'), (1010, 'en_GB');
INSERT INTO site_url_patterns (site_id, url_pattern) VALUES (1010, '.*');
INSERT INTO site_catalog (site_id, catalog_id) VALUES (1010, 3012);

-- Taxonomy: testing-category is a sportswear class, which is in the clothing segment, and is of cotton
INSERT INTO category (dtype, id, code, catalog_version_id, weight) VALUES
    ('category', 1014, 'testing-category', 1013, 0),
    ('taxon', 1140, 'clothingSegment', 5013, 0),
    ('taxon', 2140, 'sportswearClass', 5013, 0);
INSERT INTO category_name (category_id, locale, value) VALUES
    (1014, 'en', 'Testing category'), (1140, 'en', 'Clothing segment'), (2140, 'en', 'Sportswear class');
INSERT INTO category_categories (category_id, categories_id) VALUES (2140, 1140);
INSERT INTO taxon_attribute (id, code, catalog_version_id, type) VALUES
    (1141, 'typeOfMaterial', 5013, 'STRING'), (2141, 'sportingActivity', 5013, 'STRING');
INSERT INTO taxon_attribute_name (taxon_attribute_id, locale, value) VALUES
    (1141, 'en', 'Type of material'), (2141, 'en', 'Sporting activity');
INSERT INTO taxon_attribute_taxon (taxon_attribute_id, taxon_id) VALUES (1141, 1140), (2141, 2140);
INSERT INTO taxonomy_value (id, code, value, type, taxon_attribute_id) VALUES (1142, 'cotton', 'cotton', 'STRING', 1141);
INSERT INTO taxonomy_value_name (taxonomy_value_id, locale, value) VALUES (1142, 'en', 'COTTON');
INSERT INTO taxon_abstract_taxonomable_entity_entries (abstract_taxonomable_entity_id, taxon_id) VALUES (1014, 2140);
INSERT INTO taxonomy_value_abstract_taxonomable_entity_entries (abstract_taxonomable_entity_id, taxonomy_value_id) VALUES (1014, 1142);
